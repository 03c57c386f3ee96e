/*
 * Binds one template-video card in a feed list that tracks impressions and auto-play.
 * createViewHolder inflates the card and wraps it in ViewHolder. bindData pushes an Item into the
 * binding, loads its cover and rewires three constraints according to the video ratio. Item wraps
 * a FeedItemBean, works out its display values and media model once when it is built, and hands
 * state calls to a StateHolder and impression calls to an ImpressionEvent. The holder's click
 * methods log an event through the nearest fragment, then open a creation flow or a detail screen
 * through modules fetched by ClaymoreServiceLoader.
 */
package feed.video

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import autoplay.AutoPlayHolder
import autoplay.AutoPlayItem
import autoplay.RatioCalculator
import app.event.Event
import app.favorite.VideoFavoriteState
import app.impression.ImpressionAdapter
import app.impression.ImpressionEvent
import app.impression.ImpressionItem
import app.impression.ImpressionManager
import app.log.Logger
import app.media.FeedItemBean
import app.media2.toMediaItem
import app.player2.MediaItem
import app.player2.PlayState
import app.player2.PlayerViewConfig
import app.state.StateHolder
import app.state.StateSource
import state.StateWrapper
import app.ui.context.referenceFragment
import app.util.combineLatest3
import app.util.NumberParser
import app.ui.display.intDpToPx
import app.util.orZero
import app.sequence.ClaymoreServiceLoader
import app.detail.DetailEventModel
import page.PageInfo
import account2.AccountManager
import buildinfo.creator.CreateModule
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.common.util.findActivity
import com.pelneren.moss.common.util.findFragmentForView
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.resString
import com.pelneren.moss.mmplayer.widget.PlayerView
import feed.binding.FeedItemBindingBase
import video.dialog.DetailArgs
import video.dialog.DetailNavigator
import videolike.VideoLikeState
import post.VideoPostState

/**
 * 模板视频
 */
class TemplateVideoItemBinder(
    impressionManager: ImpressionManager
) : ImpressionAdapter<TemplateVideoItemBinder.Item, TemplateVideoItemBinder.ViewHolder>(impressionManager) {

    companion object {
        const val TAG = "TemplateVideoItemBinder"
    }

    /**
     * Inflates with attachToRoot false, so the list decides when the row joins the parent.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(FeedIds.FeedLayouts.itemTemplateVideo, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : ImpressionAdapter.ImpressionHolder<Item>(itemView), AutoPlayHolder {
        /**
         * One binding per holder; every view access below goes through it.
         */
        val binding = FeedItemBindingBase.bind(itemView)

        /**
         * Auto-play reaches the card's video surface through this adapter: textureView exposes
         * binding.videoView, and listeners live in a private list.
         */
        private val playerWidget = object : PlayerView {
            private val listenerList = mutableListOf<PlayerView.PlayerListener>()
            private val cover: ImageView? = null

            override val listeners: MutableList<PlayerView.PlayerListener>
                get() = listenerList

            override val textureView: TextureView
                get() = binding.videoView

            override val coverView: ImageView?
                get() = cover

            override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {

            }

            override fun reset() {

            }

            override fun setStateCallback(callback: PlayerView.StateCallback) {

            }
        }


        init {
            // The holder hands itself to the binding as its action target.
            binding.setActions(this)
            // The safe cast leaves lifecycleOwner null when the host activity is not a
            // LifecycleOwner.
            binding.lifecycleOwner = itemView.findActivity() as? androidx.lifecycle.LifecycleOwner
        }

        override fun bindData(data: Item) {
            super.bindData(data)
            binding.setContent(data)

            // assetId is captured only so the cover-load callbacks can tag their log lines.
            val assetId = data.getSourceBean().video?.assetId2
            binding.playIcon.loadImage(
                data.coverUrl,
                centerCrop = true,
                overrideSize = 183 to (41358 / 183f).toInt(),
                onFailed = { e ->
                    Logger.logError(TAG) { "assetId: $assetId, cover load failed: ${e?.message}" }
                }, onReady = {
                    Logger.logInfo(TAG) { "assetId: $assetId, cover load success" }
                })

            // Cloning copies every existing constraint of contentLayout, so only the connections
            // set below change when applyTo runs.
            val contentLayout = binding.contentLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(contentLayout)

            Logger.logInfo(TAG) { "videoRatio: ${data.videoRatio},title: ${data.title}, usageCount: ${data.usageCount}" }

            // A ratio strictly above 1 takes the first branch; exactly 1 falls to the second. Both
            // branches set the same three anchors (primaryLabel bottom, secondaryLabel top,
            // sideAction bottom), so a recycled holder never keeps the previous item's layout.
            if (data.videoRatio > 1) {
                // 宽视频
                constraintSet.connect(
                    FeedIds.FeedViewIds.primaryLabel, ConstraintSet.BOTTOM,
                    FeedIds.FeedViewIds.bottomPanel, ConstraintSet.TOP, 0
                )
                // The secondary label always hangs directly under the primary one, with no margin.
                constraintSet.connect(
                    FeedIds.FeedViewIds.secondaryLabel, ConstraintSet.TOP,
                    FeedIds.FeedViewIds.primaryLabel, ConstraintSet.BOTTOM, 0
                )
                // The side action sits right above the bottom panel.
                constraintSet.connect(
                    FeedIds.FeedViewIds.sideAction, ConstraintSet.BOTTOM,
                    FeedIds.FeedViewIds.bottomPanel, ConstraintSet.TOP, 0
                )
            } else {
                // 其他视频
                constraintSet.connect(
                    FeedIds.FeedViewIds.primaryLabel, ConstraintSet.BOTTOM,
                    FeedIds.FeedViewIds.mediaFrame, ConstraintSet.BOTTOM,
                    8.intDpToPx()
                )
                // Same placement for the secondary label as in the other branch.
                constraintSet.connect(
                    FeedIds.FeedViewIds.secondaryLabel, ConstraintSet.TOP,
                    FeedIds.FeedViewIds.primaryLabel, ConstraintSet.BOTTOM, 0
                )
                // The side action is lifted 60dp above the content root's bottom.
                constraintSet.connect(FeedIds.FeedViewIds.sideAction, ConstraintSet.BOTTOM,
                    FeedIds.FeedViewIds.contentRoot, ConstraintSet.BOTTOM,
                    60.intDpToPx())
            }
            // This must run after every connect call. Before it, the ConstraintSet is only a
            // detached copy.
            constraintSet.applyTo(binding.contentLayout)

        }

        /**
         * Auto-play puts its video into the cover container.
         */
        override val videoContainer: FrameLayout
            get() = binding.coverContainer

        override val playerView: PlayerView
            get() = playerWidget


        /**
         * The event is tracked before any early return. If no FragmentActivity is found, or no
         * video is bound, the method then stops without opening the creation flow.
         */
        fun reportReuseCreateClick() {
            itemView.findFragmentForView()?.let {
                Event(
                    "reuse_create_click",
                    data?.eventParams ?: linkedMapOf()
                ).trackFragment(it)
            }
            val activity = itemView.findActivity() as? FragmentActivity ?: return

            // Takes the first registered CreateModule implementation.
            val module = ClaymoreServiceLoader.loadFirst(CreateModule::class.java)

            module.handleGenerateAsset(
                activity, data?.getSourceBean()?.video ?: return,
                pageInfo = (itemView.referenceFragment()?.result as? PageInfo?)
            )
        }

        /**
         * Logs the card click, then opens the detail screen for the bound bean through the first
         * registered DetailNavigator.
         */
        fun reportTemplateCardClick() {
            itemView.findFragmentForView()?.let {
                Event(
                    "template_card_click",
                    data?.eventParams ?: linkedMapOf()
                ).trackFragment(it)
            }

            val module = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
            module.start(
                itemView.context, DetailArgs(
                    videoId = data?.getSourceBean()?.id ?: "",
                    detailEventModel = DetailEventModel(itemView.referenceFragment()?.key ?: ""),
                    feedItemBean = data?.getSourceBean()!!,
                    entranceScene = data?.extraId,
                    tabID = data?.tabID
                )
            )
        }
    }

    /**
     * Item is the per-card model. The default eventParams are built from sourceBean at
     * construction. For state_type, null == null in Kotlin, so a bean with no video userId and no
     * signed-in user counts as "personal".
     */
    class Item(
        sourceBean: FeedItemBean,
        val extraId: String?,
        val tabID: String,
        val eventParams: Map<String, Any> = mapOf(
            "entity_type" to sourceBean.resolveCardType().value,
            "entity_id" to (sourceBean.video?.assetId2.orEmpty()),
            "state_type" to if (sourceBean.video?.userId == AccountManager.userTransform.value?.userId) "personal" else "visitor",
            "agent_template_id" to (sourceBean.video?.agentTemplateId2.orEmpty()),
            "agent_template_name" to (sourceBean.video?.agentTemplateName2.orEmpty())
        ),
    ) : StateSource, AutoPlayItem, ImpressionItem {

        /**
         * Every StateSource method below passes through to this holder.
         */
        private val sourceBeanWrapper = StateHolder(sourceBean)
        /**
         * The impression event shares eventParams, so view and click logs carry the same keys.
         */
        private val eventTracker =
            ImpressionEvent("template_card_view", eventParams)

        /**
         * These display values are read once, when the Item is built.
         */
        val coverUrl = getSourceBean().video?.coverUrl2.orEmpty()
        val title = getSourceBean().video?.agentTemplateName2.orEmpty()
        /**
         * A missing templateUseNum counts as 0. An empty formatted string is replaced by "0"
         * before it goes into the resource string.
         */
        val usageCount: String = resString(
            FeedIds.FeedStrings.templateUsageCount,
            NumberParser.formatCount(getSourceBean().video?.templateUseNum ?: 0L).takeIf { it.isNotEmpty() } ?: "0"
        )

        /**
         * Missing width or height reaches the calculator as 0 through orZero.
         */
        val videoRatio: Float =
            RatioCalculator.calculate(getSourceBean().video?.width2.orZero(), getSourceBean().video?.height2.orZero())
        val videoRatioText: String = videoRatio.toString()

        /**
         * playerModel is created once per Item. playingState combines its play state, progress and
         * duration. Because && binds tighter than ||, the result is true when the state is not
         * PLAYING, or when the duration is known and under 300 ms remain. Example: playing with
         * duration 10000 and progress 9800 leaves 200, so true; at progress 9000 it is false; with
         * duration 0 while playing it is false.
         */
        override val playerModel: MediaItem = getSourceBean().toMediaItem()

        // Auto play is allowed unless the video is playing with less than 300 ms left
        val playingState: MediatorLiveData<Boolean> =
            MediatorLiveData<Boolean>().combineLatest3(playerModel.segmentPlayState, playerModel.segmentProgress, playerModel.videoDuration) { state: PlayState?, progress: Int?, duration: Int? ->
                state != PlayState.PLAYING || duration.orZero() > 0 && duration.orZero() - progress.orZero() < 300
            }


        /**
         * The state accessors from here on all forward to sourceBeanWrapper.
         */
        override fun getSourceKey(): String {
            return sourceBeanWrapper.getSourceKey()
        }

        override fun getPlaybackEvents(): LiveData<VideoFavoriteState> {
            return sourceBeanWrapper.getPlaybackEvents()
        }

        override fun getDataFlow(): LiveData<VideoLikeState> {
            return sourceBeanWrapper.getDataFlow()
        }

        override fun getActionFlow(): MutableLiveData<StateWrapper<VideoFavoriteState>> {
            return sourceBeanWrapper.getActionFlow()
        }

        override fun getStateFlow(): MutableLiveData<StateWrapper<VideoLikeState>> {
            return sourceBeanWrapper.getStateFlow()
        }

        override fun getVideoStateFlow(): MutableLiveData<StateWrapper<VideoPostState>> {
            return sourceBeanWrapper.getVideoStateFlow()
        }

        override fun getStatusFlow(): LiveData<VideoPostState> {
            return sourceBeanWrapper.getStatusFlow()
        }

        /**
         * The id comes from the wrapper, not from a field of Item.
         */
        override val id: Long get() {
            return sourceBeanWrapper.id
        }

        override fun getSourceBean(): FeedItemBean {
            return sourceBeanWrapper.getSourceBean()
        }

        /**
         * The impression accessors from here on forward to eventTracker, which holds the
         * impressed, clicked and timestamp state.
         */
        override fun eventName(): String {
            return eventTracker.eventName()
        }

        override fun isImpressionEnabled(): Boolean {
            return eventTracker.isImpressionEnabled()
        }

        override fun isImpressed(): Boolean {
            return eventTracker.isImpressed()
        }

        override fun isClicked(): Boolean {
            return eventTracker.isClicked()
        }

        /**
         * The timestamp is kept in the tracker, so reads and writes through Item and through
         * eventTracker see the same value.
         */
        override var timestamp: Long
            get() = eventTracker.timestamp
            set(value) { eventTracker.timestamp = value }

        override fun eventParams(): Map<String, Any> {
            return eventTracker.eventParams()
        }

        override fun setImpressed(value: Boolean) {
            eventTracker.setImpressed(value)
        }

        override fun setClicked(value: Boolean) {
            eventTracker.setClicked(value)
        }

        /**
         * Impression side effects are left entirely to the tracker.
         */
        override fun onImpressed() {
            eventTracker.onImpressed()
        }
    }
}
