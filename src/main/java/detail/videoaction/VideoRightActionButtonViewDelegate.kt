/*
 * Handles the action buttons on a video detail screen. It turns post, like, share and more-options
 * taps into analytics events, like-store calls, share panel calls and dialogs, and it builds the
 * content the share panel asks for. `bindModel` must run first, because every method reads the
 * lateinit `model` and picks a host through `hostFragment`. Each share callback launches in the
 * host's lifecycleScope and reads the current item. It calls back with null when no cover, video
 * URL, file or URI can be found. Files and URIs it finds are cached in ShareMediaCache under soft
 * references, keyed by their URL.
 */
package detail.videoaction

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.event.Event
import app.event.toEventValue
import app.executor2.AppDispatchers
import app.log.Logger
import app.media.AssetType
import app.media.FeedItemBean
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader
import app.ui.context.findHost
import app.ui.dialog.LoadDialogFragment
import app.util.orDefault
import com.bumptech.glide.Glide
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import app.ui.context.LoginHandler as ILoginCheck
import app.ui.context.pageState
import com.pelneren.moss.common.util.runSafely
import com.pelneren.moss.common.util.stringOf
import detail.videoaction.BottomActionContract.BottomActionModel
import detail.videoaction.BottomActionContract.BottomActionView
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import share.cache.ShareMediaCache
import share.image.saveToCache
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.ImageShareStrategy
import share2.LinkShareContent
import share2.ShareContentGenerator
import share2.SharePanelSetting as ShareSheetModel
import share2.SharePanelController
import share2.VideoShareContent
import id.DetailVideoMoreDialog
import video.dialog.VideoMoreDialogArgs
import video.repo.VideoRepo
import videolike.VideoLikeStore

class VideoRightActionButtonViewDelegate : BottomActionView {

    /**
     * Like/unlike state. It is bound to each item's likeEvent in `bindModel` and driven by
     * `showLoading`.
     */
    val stateHolder = VideoLikeStore()
    /**
     * Both host fields are lateinit and are only read after an isInitialized check or through
     * `hostFragment`. If neither is set, reading `_dialogFragment` throws.
     */
    lateinit var _loadFragment: LoadFragment
    lateinit var _dialogFragment: LoadDialogFragment
    lateinit var model: BottomActionModel

    /**
     * The share title is the video id, so it is empty until an item with a video is loaded.
     */
    override fun getShareTitle(): String = getVideoId()

    /**
     * Returns an empty string when the item, its data, its video or assetId2 is null.
     */
    fun getVideoId(): String = model.getItem().value?.data?.video?.assetId2.orEmpty()

    // The load fragment wins when it is bound, otherwise the dialog fragment hosts the actions.
    fun hostFragment(): Fragment = if (::_loadFragment.isInitialized) _loadFragment else _dialogFragment

    /**
     * Must be called before any other method here, since they all read `model`.
     */
    override fun bindModel(fragment: LoadFragment, model: BottomActionModel) {
        _loadFragment = fragment
        this@VideoRightActionButtonViewDelegate.model = model

        // On each new item value, the like store is pointed at that item's likeEvent. Both
        // observations are scoped to the view lifecycle.
        model.item.observe(fragment.viewLifecycleOwner) { stateHolder.observe(fragment.viewLifecycleOwner, it.likeEvent) }
    }

    /**
     * Returns null instead of throwing when no load fragment was bound.
     */
    override fun getProducerFragment(): LoadFragment? {
        return if (::_loadFragment.isInitialized) _loadFragment else null
    }

    override fun getSecondaryProducerFragment(): LoadDialogFragment? {
        return if (::_dialogFragment.isInitialized) _dialogFragment else null
    }

    override fun onRetry() {
        // Does nothing when the item has no data yet.
        val asset = model.getItem().value?.data ?: return
        Event(
            "video_post_click",
            mapOf(
                "video_id" to asset.video?.assetId2.orEmpty(),
            )
        ).dispatch(hostFragment())
        // The click event is sent before the post screen starts, using the same host.
        VideoPostActivity.start(hostFragment(), asset)
    }

    override fun onDialogShow() {
        hostFragment().lifecycleScope.launch {
            Event("share_click").dispatch(hostFragment())

            // stateType is "personal" only when buttonEnabled is exactly true; false or a missing
            // value both give "visitor".
            val params = EventParamsModel(
                entityId = getVideoId(),
                stateType = if (model.buttonEnabled.value == true) "personal" else "visitor"
            )
            val shareService = ClaymoreServiceLoader.load(SharePanelController::class.java)
            val videoAsset: FeedItemBean? = model.getItem().value?.data
            val sheet: ShareSheetModel = shareService.createSharePanelSetting(
                enableDownLoad = false,
                contentGenerator = this@VideoRightActionButtonViewDelegate,
                eventPramsModel = params,
                shareContentType = when(videoAsset?.resolveCardType()) {
                    AssetType.IMAGE -> ImageShareStrategy.getImageType()
                    AssetType.TEMPLATE,AssetType.VIDEO -> "video"
                    else -> LinkShareContent.getType()
                },
            )
            ClaymoreServiceLoader.load(SharePanelController::class.java)
                .showSharePanel(sheet, hostFragment().childFragmentManager, params)
        }
    }

    override fun showLoading() {
        val hostFragment = hostFragment()
        val activity = hostFragment.pageState() ?: return
        // Same personal/visitor rule as the share event.
        val isPersonalMom = if (model.buttonEnabled.value == true) "personal" else "visitor"
        val videoId = getVideoId()

        // is_like records the state before the toggle. It falls back to orDefault when the like
        // state is unknown.
        val params = mapOf(
            "video_id" to videoId,
            "state_type" to isPersonalMom,
            "is_like" to model.getItem().value?.likeState?.value?.isLike?.toEventValue().orDefault(),
        )

        Event("video_like_click", params).dispatch(hostFragment())

        // An item that is already liked is unliked. Any other state, including unknown, takes the
        // like path below. The host must be a LoginHandler, or the cast throws.
        if (model.getItem().value?.likeState?.value?.isLike == true) {
            stateHolder.dispatchUnlike(hostFragment() as ILoginCheck, activity)
            return
        }
        stateHolder.dispatchLike(
            context = hostFragment() as ILoginCheck,
            eventHost = activity,
        )
    }

    /**
     * Logs download_click, then opens the more-options dialog with the current item as a
     * one-element list. Without data, only the event fires.
     */
    override fun onDismiss() {
        Event("download_click").dispatch(hostFragment())
        model.getItem().value?.data?.let {
            DetailVideoMoreDialog.show(
                fragmentManager = hostFragment().childFragmentManager,
                args = VideoMoreDialogArgs(
                    list = mutableListOf(it),
                    isForward = true,
                ),
            )
        }
    }

    override fun observeOptionResult(callback: (LinkShareContent.LinkContent) -> Unit) {
        hostFragment().lifecycleScope.launch {
            // Suspends until the share URL resolves. The same value fills both URL slots of the
            // link content.
            val token = requestVideoUrl()
            val title = if (model.buttonEnabled.value == true) {
                stringOf(R.string.share_link_title_mine)
            } else {
                stringOf(R.string.share_link_title_other)
            }
            // A null or empty description falls back to the default description string.
            val description = model.getItem().value?.data?.video?.description
                ?.takeIf { it.isNotEmpty() } ?: stringOf(R.string.share_link_desc_default)
            val coverUrl = model.getItem().value?.data?.video?.getCoverUrl2()
            callback(LinkShareContent.LinkContent(token, title, description, coverUrl, token))
        }
    }

    override fun observeShareResult(callback: (ImageShareStrategy.Content?) -> Unit) {
        hostFragment().lifecycleScope.launch {
            val imageUrl = model.getItem().value?.data?.video?.getCoverUrl2()
            // With no cover URL there is nothing to share as an image, so the callback gets null.
            if (imageUrl.isNullOrEmpty()) {
                callback(null)
                return@launch
            }
            // A cache entry counts only if its soft reference still holds a value. Otherwise the
            // cover is loaded through Glide and saved to a file. `submit().get()` blocks, which is
            // why this runs on the io dispatcher.
            val imageFile = ShareMediaCache.getImageCache()[imageUrl]?.get()?.also {
                Logger.logD("DetailShare") { "get image file from cache $it" }
            } ?: withContext(AppDispatchers.io) {
                runSafely {
                    saveToCache(Glide.with(hostFragment()).asBitmap().load(imageUrl).submit().get())
                }
            }
            if (imageFile == null) {
                callback(null)
                return@launch
            }
            // The result is stored again even on a cache hit, so the entry keeps the current file.
            ShareMediaCache.getImageCache().put(imageUrl, SoftReference(imageFile))

            // The share URL is requested only after the image file exists.
            val token = requestVideoUrl()
            callback(ImageShareStrategy.Content(imageFile, token))
        }
    }

    override fun observeSecondaryResult(callback: (VideoShareContent.VideoContent?) -> Unit) {
        hostFragment().lifecycleScope.launch {

            // Falls back to the download service when the item carries no playable url.
            val videoUrl = model.getItem().value?.data?.video?.let { video ->
                video.getVideoUrls().url.takeIf { it.isNotEmpty() }
                    ?: VideoRepo.batchDownload(listOf(video.assetId2))
                        ?.takeIf { it.isSuccess }?.data?.urls
                        ?.map { it.downloadURL }?.firstOrNull()
            }

            // The URL is null or empty when the item has no video, or when the item has no URL and
            // the batch download fails or returns no URLs.
            if (videoUrl.isNullOrEmpty()) {
                callback(null)
                return@launch
            }

            // Uses the cached URI when its reference is alive. Otherwise the share service
            // resolves the URL, and only the first URI is kept.
            val videoUri = ShareMediaCache.getVideoCache()[videoUrl]?.get()?.also {
                Logger.logD("DetailShare") { "get video uri from cache $it" }
            } ?: ClaymoreServiceLoader.load(SharePanelController::class.java)
                .resolveUrisFromFragment(hostFragment(), listOf(videoUrl)).await().firstOrNull()
            if (videoUri == null) {
                callback(null)
                return@launch
            }
            ShareMediaCache.getVideoCache().put(videoUrl, SoftReference(videoUri))

            val token = requestVideoUrl()
            callback(VideoShareContent.VideoContent(videoUri, token))
        }
    }

    /**
     * Resolves the share URL from the video's assetId2 (empty when absent) and the model's asset
     * id. Every share path awaits this last.
     */
    private suspend fun requestVideoUrl(): String {
        val shareService = ClaymoreServiceLoader.load(SharePanelController::class.java)
        return shareService.resolveShareUrl(
            model.getItem().value?.data?.video?.assetId2.orEmpty(),
            model.getAssetId(),
        )
    }

    /**
     * Returns zero or one item, depending on whether data is loaded.
     */
    override fun getShareItems(): List<FeedItemBean> {
        return mutableListOf<FeedItemBean>().apply {
            model.getItem().value?.data?.let { add(it) }
        }
    }
}
