/*
 * Binds video feed cards and reports their launch, impression and click events. The binder
 * inflates the card layout, and its holder binds an Item into the generated binding, sizes and
 * loads the cover, toggles the like state and opens the detail page. Item wraps a FeedItemBean and
 * derives display text, badge flags and LiveData values from it, plus the media model the autoplay
 * holder plays in the binding's texture view. The binder-wide hasReportedLaunch flag is shared by
 * every holder it binds, so the launch event goes out for at most one featured card per binder.
 */
package feed.video

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.activity
import com.pelneren.moss.common.util.doOnPreDraw
import com.pelneren.moss.common.util.findAttachedFragment
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.mmplayer.widget.PlayerView
import app.detail.DetailEventModel
import app.event.Event
import app.impression.ImpressionAdapter
import app.impression.ImpressionEvent
import app.impression.ImpressionItem
import app.impression.ImpressionManager
import app.media.AssetType
import app.media.FeedItemBean
import app.media2.toMediaItem
import app.player2.MediaItem
import app.player2.PlayState
import app.player2.PlayerViewConfig
import app.ui.context.LoginHandler
import app.state.StateHolder
import app.state.StateItem
import app.util.AppStateChecker
import app.util.combineLatest3
import app.util.orZero
import app.log.Logger
import app.ui.context.pageState
import app.sequence.ClaymoreServiceLoader
import videolike.VideoLikeStore
import video.dialog.DetailNavigator
import video.dialog.DetailArgs
import feed.binding.VideoItemBinding
import autoplay.AutoPlayHolder as PlayerHolder
import autoplay.AutoPlayItem as PlayerItem
import autoplay.RatioCalculator
import login.FragmentHost

/**
 * 视频Feed卡片Binder，负责展示封面、播放状态及交互事件。
 *
 * 自动播放集成：[ViewHolder] 同时实现 [PlayerHolder]，[Item] 通过 [Item.playerModel]
 * 提供播放模型。
 */
class VideoItemBinder(
    impressionManager: ImpressionManager
): ImpressionAdapter<VideoItemBinder.Item, VideoItemBinder.ViewHolder>(impressionManager) {

    companion object {
        const val TAG = "VideoItemBinder"

        /**
         * Builds the tracking map with four keys; when the bean has no video, each video field
         * becomes an empty string. It is the default for Item.eventParams, which feeds both the
         * sample_card_view impression and the card click event.
         */
        private fun defaultEventParams(sourceBean: FeedItemBean): Map<String, Any> = mapOf(
                "entity_type" to sourceBean.resolveCardType().name,
                "entity_id" to (sourceBean.video?.assetId2 ?: ""),
                "agent_template_id" to (sourceBean.video?.agentTemplateId2 ?: ""),
                "agent_template_name" to (sourceBean.video?.agentTemplateName2 ?: "")
            )
    }

    // 是否已上报 rd_app_launch
    var hasReportedLaunch = false

    override fun onBindItem(holder: ViewHolder, item: Item) {
        super.onBindItem(holder, item)
        // The flag is set only inside the pre-draw callback, after the event is sent, so the
        // report waits until a featured card is about to be drawn.
        if (item.cardType == "featured" && !hasReportedLaunch) {
            holder.itemView.doOnPreDraw {
                Event("rd_app_launch", mapOf("first_launch" to AppStateChecker.isFirstLaunch())).trackWithoutPage()
                hasReportedLaunch = true
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false, so the parent only supplies layout params and the adapter
        // attaches the view itself.
        val view = inflater.inflate(R.layout.feed_video_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * [VideoItemBinder] 专用 ViewHolder。
     */
    class ViewHolder(view: View) : ImpressionAdapter.ImpressionHolder<Item>(view), PlayerHolder {

        /**
         * Each holder keeps one like store; bindData points it at the item's likeEvent, and
         * applyFragmentState dispatches through it.
         */
        private val videolikeState = VideoLikeStore()

        private val binding = VideoItemBinding.bind(view)

        /**
         * textureView comes from the binding and coverView is null, so the binding's own cover
         * image shows the poster. attach, reset and setStateCallback do nothing, and listeners
         * live only in this holder's private list.
         */
        override val playerView: PlayerView = object : PlayerView {
            override val textureView: TextureView
                get() = binding.videoView

            override val coverView: ImageView?
                get() = null // 使用 VideoItemBinding 自带的 videoCoverIv

            private val playerListeners = mutableListOf<PlayerView.PlayerListener>()

            override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {
                // Binding 已带封面与 textureView，无需处理。
            }

            override val listeners: MutableList<PlayerView.PlayerListener>
                get() = playerListeners

            override fun reset() {}

            override fun setStateCallback(callback: PlayerView.StateCallback) {}
        }

        override val videoContainer: FrameLayout
            get() = binding.playerContainer

        init {
            binding.actionHandler = this
            // The layout's handler variable refers to this holder; the lifecycle owner is the host
            // activity, or null when that activity is not a LifecycleOwner.
            binding.lifecycleOwner = itemView.activity() as? LifecycleOwner
        }

        override fun bindData(item: Item) {
            super.bindData(item)

            // 以宿主 Activity 作为 LifecycleOwner 观察 likeEvent
            (itemView.activity() as? LifecycleOwner)?.let { videolikeState.observe(it, item.likeEvent) }

            // 按视频宽高比设置封面比例
            val ratio = RatioCalculator.calculate(item.feedItem.video?.width.orZero(), item.feedItem.video?.height.orZero())
            // Used only in log messages, to tie each log line to its card.
            val assetId = item.feedItem.video?.assetId2
            val videoCoverIv = binding.coverImage
            // The cast assumes the cover sits in a ConstraintLayout; the params are written back
            // below, because changing the field alone does not relayout the view.
            val layoutParams = videoCoverIv.layoutParams as ConstraintLayout.LayoutParams
            // A single number is read by ConstraintLayout as width divided by height. For example,
            // a ratio of 0.75 on a 1080px wide cover gives a height of 1440px.
            layoutParams.dimensionRatio = "$ratio"
            Logger.logInfo(TAG) {
                "assetId: $assetId, dimensionRatio: ${layoutParams.dimensionRatio}, width: ${item.feedItem.video?.width.orZero()}, height: ${item.feedItem.video?.height.orZero()}"
            }
            videoCoverIv.layoutParams = layoutParams

            // 加载封面图，已测量宽度时按宽高比指定目标尺寸
            val coverUrl = item.title
            // This is 0 until the item view has been measured, such as on its first bind, and then
            // the image loads with no size override.
            val containerWidth = itemView.measuredWidth
            val targetSize = if (containerWidth > 0) {
                // Height is width divided by ratio and cut down to an Int. For example, 1080 /
                // 0.75 gives the pair (1080, 1440).
                containerWidth to (containerWidth / ratio).toInt()
            } else null
            targetSize?.let { Logger.logInfo(TAG) { "assetId: $assetId, targetSize: $it" } }
            // Both callbacks only log; a failed load leaves the cover without a loaded image and
            // does not retry.
            videoCoverIv.loadImage(
                coverUrl,
                centerCrop = true,
                overrideSize = targetSize,
                onFailed = { e ->
                    Logger.logError(TAG) { "assetId: $assetId, cover load failed: ${e?.message}" }
                },
                onReady = { drawable ->
                    Logger.logInfo(TAG) { "assetId: $assetId, cover load success" }
                },
            )

            binding.itemModel = item
            // Applies the binding expressions now instead of on the next frame, so the view shows
            // the new item before it is drawn.
            binding.executePendingBindings()
        }

        /**
         * 根据当前 item 的 [Item.isVisible] 调用 show 或 hide。
         */
        fun applyFragmentState() {
            // Returns without effect when there is no attached fragment, no page state, the
            // fragment is not a LoginHandler, or no item is bound.
            val fragment = itemView.findAttachedFragment() ?: return
            val pageState = fragment.pageState() ?: return
            val fragmentHost = (fragment as? LoginHandler) ?: return
            val item = binding.itemModel ?: return

            // isVisible holds the user's like flag, so this toggles it: a liked card is unliked. A
            // null value counts as not liked and dispatches a like.
            if (item.isVisible.value == true) {
                videolikeState.dispatchUnlike(fragmentHost, pageState)
            } else {
                videolikeState.dispatchLike(fragmentHost, pageState)
            }
        }

        fun trackCardClick() {
            itemView.findAttachedFragment()?.let {
                // The event is sent only when a fragment is attached; with no data it goes with an
                // empty map.
                Event("sample_card_click", data?.eventParams ?: mutableMapOf()).trackFragment(it)
            }

            // 通过 ClaymoreServiceLoader 获取详情页导航实现
            val navigator = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
            // feedItemBean uses !!, so this throws if no item has been bound yet. The other
            // arguments fall back to an empty string or null.
            navigator.start(
                context = itemView.context,
                args = DetailArgs(
                    videoId = binding.itemModel?.feedItem?.id ?: "",
                    detailEventModel = DetailEventModel(
                        parentPage = itemView.findAttachedFragment()?.pageState()?.key ?: ""
                    ),
                    feedItemBean = binding.itemModel?.feedItem!!,
                    entranceScene = binding.itemModel?.cardType,
                    tabID = data?.tabID
                )
            )
        }
    }

    /**
     * 视频 Item 模型，实现 [PlayerItem] 接口，通过 [playerModel] 提供播放模型。
     */
    class Item(
        val sourceBean: FeedItemBean,
        val cardType: String?,
        val tabID: String,
        val eventParams: Map<String, Any> = defaultEventParams(sourceBean)
    ): StateItem by StateHolder(sourceBean), PlayerItem, ImpressionItem by ImpressionEvent("sample_card_view", eventParams), app.model.Bindable {

        /**
         * Derived from the hash of the bean's id string, so the same bean id always gives the same
         * Long.
         */
        override val id: Long get() = sourceBean.id.hashCode().toLong()

        /**
         * title holds the video's cover URL and is what bindData loads into the cover image; it is
         * empty when there is no video.
         */
        val title = feedItem.video?.coverUrl2 ?: ""
        val subtitle = feedItem.video?.description2 ?: ""
        /** The video's length as "m:ss", empty when unknown. */
        val duration: String = (feedItem.video?.duration ?: 0L).takeIf { it > 0 }
            ?.let { seconds -> "%d:%02d".format(seconds / 60, seconds % 60) }.orEmpty()
        /**
         * Taken from the author's avatar value, and previewUrl below from the author's name value;
         * both are null without an author.
         */
        val coverUrl = feedItem.author?.avatarValue
        val previewUrl = feedItem.author?.nameValue

        /**
         * Re-maps each userFlow emission to its isLike flag, which applyFragmentState reads to
         * choose like or unlike.
         */
        val isVisible = userFlow.map {
            it.isLike
        }

        /**
         * True only when featuredStatus is exactly 1; a null publish block gives false.
         */
        val isSelected = feedItem.publish?.featuredStatus == 1

        val cardStyle = feedItem.resolveCardType()

        /**
         * Resolved once when the Item is built; TEMPLATE cards get the template placeholder and
         * all other types get the video one.
         */
        val placeholder = when {
            cardStyle == AssetType.TEMPLATE -> ResourceUtils.getDrawable(R.drawable.placeholder_template)
            else -> ResourceUtils.getDrawable(R.drawable.placeholder_video)
        }

        val styleLabel = when {
            cardStyle == AssetType.TEMPLATE -> ResourceUtils.getString(R.string.style_label_template)
            else -> ResourceUtils.getString(R.string.style_label_video)
        }

        /**
         * Featured cards and template cards both show the badge.
         */
        val showsBadge = isSelected || cardStyle == AssetType.TEMPLATE

        val displayName = userFlow.map {
            // Uses the formatted like count, and falls back to the default string resource when
            // that text is empty.
            val formatLikeCount = it.formatLikeCount()
            formatLikeCount.takeIf { text -> text.isNotEmpty() } ?: ResourceUtils.getString(R.string.like_count_default)
        }

        /**
         * Built once per Item, so the autoplay holder and the playback-visibility LiveData observe
         * the same media model.
         */
        override val playerModel: MediaItem = feedItem.toMediaItem()

        // 非播放状态，或播放位置距时长不足 300ms 时为 true
        val isPlaybackVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().combineLatest3(
            playerModel.segmentPlayState,
            playerModel.segmentProgress,
            playerModel.videoDuration
        ) { status, position, duration ->
            status != PlayState.PLAYING || duration.orZero() > 0 && duration.orZero() - position.orZero() < 300
        }
    }

}
