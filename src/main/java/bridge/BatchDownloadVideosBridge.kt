/*
 * Handles the "batchDownloadVideos" bridge call. It turns the received video IDs into feed items
 * and opens the more-options dialog in batch mode on the foreground activity, through the first
 * DetailNavigator the service loader provides.
 */
package bridge

import app.jsbridge.params.VideoIdsParams
import app.media.FeedItemBean
import app.media.GenerateAssetBean
import app.sequence.ClaymoreServiceLoader
import app.util.AppFrontBackHelper
import com.pelneren.moss.common.util.findFragmentActivity
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass
import video.dialog.DetailNavigator
import video.dialog.VideoMoreDialogArgs

class BatchDownloadVideosBridge : JsBridge<VideoIdsParams> {
    override fun isAsync(): Boolean = super.isAsync()

    override fun paramClass(): KClass<VideoIdsParams>? {
        return VideoIdsParams::class
    }
    override val name: String get() {
        return "batchDownloadVideos"
    }

    override fun handle(bridgeContext: BridgeContext, param: VideoIdsParams?) {
        // A missing parameter or ID list ends the call silently, with no reply to the caller.
        val videoIds = param?.getVideoIdsRaw() ?: return
        val activity = AppFrontBackHelper.getCurrentActivity()?.findFragmentActivity() ?: return
        val fragmentManager = activity.supportFragmentManager
        val navigator = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
        // Each ID is passed both as the item's first argument and to its GenerateAssetBean, so
        // ["a", "b"] yields two items.
        val items = videoIds.map { FeedItemBean(it, generateAssetBean = GenerateAssetBean(it)) }
        navigator.show(fragmentManager, VideoMoreDialogArgs(items, isBatchOperation = true))
    }
}
