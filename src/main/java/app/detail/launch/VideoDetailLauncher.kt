/*
 * Implements DetailNavigator: start begins an "rd_page_open_result" trace, marks its tti and lcp
 * phases, and then opens VideoDetailActivity. show passes the more-options dialog to
 * DetailVideoMoreDialog. In the "assets" scene, when the card is an image, start swaps the args
 * for a copy whose feed item is a wrapper bean that holds the original item as its only list
 * entry.
 */
package app.detail.launch

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.media.AssetType
import app.media.FeedItemBean
import app.sequence.Service
import app.watchdog.Watchdog
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import id.DetailVideoMoreDialog
import video.dialog.DetailArgs
import video.dialog.DetailNavigator
import video.dialog.VideoMoreDialogArgs

/**
 * Detail page launcher: detail page
 */
@Service(DetailNavigator::class)
class VideoDetailLauncher : DetailNavigator {
    override fun start(context: Context, args: DetailArgs) {
        Watchdog.startEventTrace("rd_page_open_result")
        Watchdog.setEventPhase(
            eventName = "rd_page_open_result",
            phase = "tti_duration"
        )
        Watchdog.setEventPhase(
            eventName = "rd_page_open_result",
            phase = "lcp_duration"
        )

        // This stays the caller's args unless the image-asset branch below rewrites it.
        var detailArgs = args
        // Image assets are opened with their feed item wrapped into a single-item list
        if (args.scene == "assets") {
            // A null feed item makes the safe call yield null, so this branch runs only when a
            // feed item exists and its card type resolves to IMAGE.
            if (args.feedItem?.resolveCardType() == AssetType.IMAGE) {
               val videoId = args.feedItem?.video?.batchID ?: ""
                val modelId = args.feedItem?.video?.batchID ?: ""
                val feedItemBean = args.feedItem ?: FeedItemBean(id = args.videoIdValue)
                val feedItems = listOf(feedItemBean)
                detailArgs = args.copy(videoId = videoId,
                    feedItemBean = FeedItemBean(id = modelId,items = feedItems))
            }
        }

        VideoDetailActivity.start(
            context = context,
            detailArgs = detailArgs
        )
    }

    override fun show(fragmentManager: FragmentManager, args: VideoMoreDialogArgs) {
        DetailVideoMoreDialog.show(fragmentManager, args)
    }
}
