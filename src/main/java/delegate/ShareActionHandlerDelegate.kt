/*
 * Routes a tapped share-panel item to an action. Disabled items and the MORE channel go through
 * content-type dispatch: the item's host is asked asynchronously for image, video or link content,
 * and the callback hands the result to ShareProxyActivity. Other enabled items go through
 * dispatchShareItem, which downloads, reports or copies a link directly. attach must run before
 * any click, because the dispatch paths read the lateinit activity and exitFunc. The companion
 * callbacks are extension lambdas, so they run with the delegate as receiver and reach its private
 * members.
 */
package delegate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.event.Event
import app.sequence.ClaymoreServiceLoader
import app.settings.provider.VideoId
import account2.AccountManager
import app.AppHolder
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.business.share.impl.ui.ShareProxyActivity
import com.pelneren.moss.common.util.showToast
import privacy.PrivacyManager
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.ImageShareStrategy
import share2.LinkShareContent
import share2.ShareChannel.COPY_LINK
import share2.ShareChannel.DOWN_LOAD
import share2.ShareChannel.INS
import share2.ShareChannel.MORE
import share2.ShareChannel.REPORT
import share2.ShareChannel.TIKTOK
import share2.SharePanelController as ShareImageSaver
import share2.ShareItem
import share2.SharePayload
import share2.VideoShareContent
import video.dialog.DetailNavigator
import video.dialog.VideoMoreDialogArgs
import kotlinx.coroutines.launch
import share2.channel
import share2.host
import share2.eventParamsModel
import share2.isDisabled
import share2.primaryFragment
import share2.fallbackFragment
import share2.selectedFeedItems
import share2.videoId
import share2.requestLinkContent
import share2.requestImageContent
import share2.requestVideoContent

internal class ShareActionHandlerDelegate : ShareActionHandler {

    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity

    /**
     * Closes the share panel; most actions call it once they finish, and handleInvalidParams calls
     * it as well.
     */
    lateinit var exitFunc: () -> Unit

    /**
     * When non-null, image-type dispatch shares this content directly instead of asking the host
     * for it.
     */
    var pendingShare: ImageShareStrategy.Content? = null

    /**
     * Example: a MORE item with shareContentType "video" is dispatched as a link, since MORE is
     * not TIKTOK or INS. The eventParamsModel argument is unused on this branch; the item's own
     * model is used later.
     */
    override fun onShareItemClick(item: ShareItem, shareContentType: String, eventParamsModel: EventParamsModel?) {
        val channelInfo = item.channel
        if (item.isDisabled || channelInfo == MORE) {
            // Only TikTok and Instagram keep the requested content type; every other channel shares a link
            val needGenericType = channelInfo in listOf(TIKTOK, INS)

            dispatchByContentType(item, if (needGenericType.not()) LinkShareContent.getType() else shareContentType)
            return
        }

        dispatchShareItem(item, eventParamsModel)
    }

    /**
     * For MORE the panel stays open; every other share type closes it after the proxy activity
     * starts.
     */
    private fun launchShareEvent(payload: SharePayload) {
        ShareProxyActivity.start(activity, payload)
        if (payload.shareType != MORE) {
            exitFunc()
        }
    }

    private fun handleInvalidParams() {
        // The toast shows only in debug builds; exitFunc always runs, so bad
        // parameters still close the panel.
        if (AppHolder.isDebug) {
            "分享参数存在问题，请检查".showToast()
        }
        exitFunc()
    }

    /**
     * Tracks against the host's primary fragment, falling back to the other one; if neither exists
     * the event is dropped silently.
     */
    private fun logShareClick(item: ShareItem) {
        val fragment = item.host.primaryFragment() ?: item.host.fallbackFragment() ?: return
        Event(
            "share_popup_click",
            mapOf("share_type" to item.channel.name),
        ).trackFragment(fragment)
    }

    /**
     * If the host has no fragment, nothing happens, not even exitFunc. Channels other than
     * DOWN_LOAD, REPORT and COPY_LINK are logged and do nothing else.
     */
    private fun dispatchShareItem(item: ShareItem, eventParamsModel: EventParamsModel?) {
        val fragment = item.host.primaryFragment() ?: item.host.fallbackFragment() ?: return
        Event("share_popup_click", mapOf("share_type" to item.channel.name)).trackFragment(fragment)

        val channelInfo = item.channel
        when (channelInfo) {
            DOWN_LOAD -> {
                val manager = fragment.childFragmentManager
                val selectedItems = item.host.selectedFeedItems()

                // An empty selection skips the ownership check and goes straight to the detail
                // dialog.
                if (selectedItems.isNotEmpty()) {
                    // Items that are not all the current user's own are saved through ShareImageSaver
                    val isMySelf = selectedItems.all { it.video?.userId.toString() == (AccountManager.currentUser?.userId) }
                    if (!isMySelf) {
                        // Runs in the fragment's lifecycleScope, so it is cancelled if the
                        // fragment is destroyed; the return below skips the dialog without
                        // waiting.
                        fragment.lifecycleScope.launch {
                            // Items lacking a video or URL are dropped by mapNotNull before
                            // resolving.
                            val task = ClaymoreServiceLoader.loadFirst(ShareImageSaver::class.java).resolveUrisFromFragment(
                                fragment,
                                item.host.selectedFeedItems().mapNotNull { it.video?.videoUrls?.url }
                            )
                            val result = task.await()
                            // The panel closes only on success; an empty result leaves it open
                            // with a failure toast.
                            if (result.isNotEmpty()) {
                                exitFunc()
                                R.string.share_save_success.showToast()
                            } else {
                                R.string.share_save_failed.showToast()
                            }
                        }
                        return
                    }
                }

                // Own or empty selections open the detail dialog in the fragment's child manager,
                // then the panel closes.
                val details = item.host.selectedFeedItems()
                ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).apply {
                    show(manager, VideoMoreDialogArgs(details))
                }
                exitFunc()
            }

            REPORT -> {
                // Opens the report page for the host's video id.
                ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).launchPage(activity, VideoId(item.host.videoId()))
                exitFunc()
            }

            // Copying and closing the panel both happen inside the callback, after the host
            // supplies the link.
            COPY_LINK -> item.host.requestLinkContent { content ->
                this.copyItemText(content, item)
            }

            else -> {}
        }
    }

    /**
     * A content type matching none of the three cases does nothing, logs nothing and leaves the
     * panel open.
     */
    private fun dispatchByContentType(item: ShareItem, contentType: String) {
        when (contentType) {
            ImageShareStrategy.getImageType() -> {

                // This return is a non-local return from the inline let, so it leaves
                // dispatchByContentType and the host is never asked.
                pendingShare?.let {
                    launchShareEvent(ImageShareStrategy(item.channel, it, item.eventParamsModel))
                    logShareClick(item)
                    return
                }

                item.host.requestImageContent { content ->
                    this.onShareEventChosen(item, content)
                }
            }

            "video" -> {
                item.host.requestVideoContent { content ->
                    this.onVideoChosen(item, content)
                }
            }

            LinkShareContent.getType() -> {
                item.host.requestLinkContent { content ->
                    this.onOtherChosen(item, content)
                }
            }
        }
    }

    /**
     * Stores the references the dispatch paths use; call it before any click.
     */
    override fun attach(activity: FragmentActivity, pendingShare: ImageShareStrategy.Content?, exitFunc: () -> Unit) {
        this.activity = activity
        this.exitFunc = exitFunc
        this.pendingShare = pendingShare
    }

    /**
     * These lambdas hold no state; the delegate passed as receiver supplies activity, exitFunc and
     * the private helpers.
     */
    private companion object {

        /**
         * Null content counts as invalid parameters. If the clipboard service is not a
         * ClipboardManager, the copy is skipped, but the toast still shows and the panel still
         * closes.
         */
        private val copyItemText: ShareActionHandlerDelegate.(LinkShareContent.LinkContent?, ShareItem) -> Unit = { content, item ->
            if (content == null) {
                handleInvalidParams()
            } else {
                logShareClick(item)
                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("Label", content.copyUrlContent))
                R.string.su_share_share_copyed_clipboard.showToast()
                exitFunc()
            }
        }

        /**
         * Unlike the video and link callbacks, this one logs the click even when content is null.
         */
        private val onShareEventChosen: ShareActionHandlerDelegate.(item: ShareItem, content: ImageShareStrategy.Content?) -> Unit = { item, content ->
            if (content == null) {
                handleInvalidParams()
            } else {
                launchShareEvent(ImageShareStrategy(item.channel, content, item.eventParamsModel))
            }
            logShareClick(item)
        }

        /**
         * Null video content closes the panel through handleInvalidParams and logs no click.
         */
        private val onVideoChosen: ShareActionHandlerDelegate.(ShareItem, VideoShareContent.VideoContent?) -> Unit = { item, content ->
            if (content == null) {
                handleInvalidParams()
            } else {
                launchShareEvent(VideoShareContent(item.channel, content, item.eventParamsModel))
                logShareClick(item)
            }
        }

        /**
         * Link content is wrapped in LinkShareContent for the proxy activity; null closes the
         * panel without logging.
         */
        private val onOtherChosen: ShareActionHandlerDelegate.(ShareItem, LinkShareContent.LinkContent?) -> Unit = { item, content ->
            if (content == null) {
                handleInvalidParams()
            } else {
                launchShareEvent(LinkShareContent(item.channel, content, item.eventParamsModel))
                logShareClick(item)
            }
        }
    }
}
