/*
 * Shows one entry of a detail list: a looping video player with a seek bar, an image pager with
 * indicator rows, a blurred content panel, and child status pages for items that are still being
 * generated or are not supported. DetailItemViewModel is built from the Item stored in the
 * arguments and holds the page state, and initViews wires the views to it. Playback starts from
 * playStateObserver, which is attached in onResume and removed in onPause. Taps, double taps and
 * long presses on the content area all pass through one GestureDetector. Tags, bottom info, action
 * buttons, play status and page context come from delegate objects through Kotlin interface
 * delegation.
 */
package video.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drakeet.multitype.MultiTypeAdapter
import com.litao.slider.NiftySlider
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.ui.view.AutoFoldTextView
import androidx.viewpager2.widget.ViewPager2
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.initSurfaceView
import com.pelneren.moss.common.util.isFragmentAlive
import com.pelneren.moss.mmplayer.widget.MMPlayerDelegate
import com.pelneren.moss.mmplayer.widget.PlayerView
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import com.litao.slider.effect.AnimationEffect as c_2
import androidx.interpolator.view.animation.FastOutLinearInInterpolator as a_2
import app.paging.LoadFragment
import app.detail.binding.DetailFragmentBinding
import app.detail.DetailItemNotSupportFragment
import app.detail.TipViewModel as DetailTipFragment
import app.media.FeedItemBean
import app.media.AssetType
import app.bindings.ChangeIndex
import app.state.StateHolder
import app.create.GenerationStatus
import app.create.toContentBlock
import app.extras.getParcelableFromBundle
import app.extras.putContainerDataToBundle
import app.player2.MediaItem
import app.player2.PlayState
import app.player2.PlayerConfig
import app.player2.PlayerViewConfig
import app.engine.PlayerEngine
import com.pelneren.moss.mmplayer.widget.PlayerListener
import app.event.Event
import app.log.Logger
import com.pelneren.moss.common.util.colorInt
import app.util.VibrationHelper
import app.util.dpToPx
import app.util.nullToEmpty
import app.util.orDefault
import app.model.Bindable as IdentifiableItem
import app.imagedetail.ImageDetailController
import app.imagedetail.ImageDetailItemDelegate
import app.imagedetail.ImageDetailPagerAdapter
import app.list.ListAdapter
import app.ui.context.PageState
import page.findPageHost
import fragment.ParamsHolder
import app.pagecontext.PageContextDelegate
import app.pagecontext.PageContextHost
import app.playstatus.PlayStatusDelegate
import app.playcontract.PlayStatusContract
import app.video.VideoRef as ItemEvent
import app.sequence.ClaymoreServiceLoader
import app.favorite.VideoFavoriteViewModel as SceneLoader
import videolike.VideoLikeStore
import detail.list.DetailListFragment
import detail.videoaction.ActionButtonContract
import detail.videoaction.ActionButtonDelegate
import detail.videoaction.BottomActionContract
import detail.videoaction.BottomInfoContract
import bottominfo.BottomInfoViewDelegate
import detail.videoaction.VideoTagContract
import detail.videoaction.VideoRightActionButtonViewDelegate
import detail.videoaction.VideoTagViewDelegate
import video.dialog.VideoMoreDialogArgs
import id.DetailVideoMoreDialog
import page.PageInfo
import preview.PreviewConfig
import preview.previewImages as showImagePreview
import share2.ShareContentGenerator
import share2.SharePanelController as ShareService
import share2.LinkShareContent
import share2.ImmutableShareEventParamsModel

/**
 * Each `by` clause creates its own delegate instance for each fragment instance. The share,
 * section and fold interfaces are implemented directly further down.
 */
internal class VideoDetailItemFragment :
    LoadFragment(),
    VideoTagContract.Host by VideoTagViewDelegate(),
    PlayStatusContract.Host by PlayStatusDelegate(),
    BottomInfoContract.Host by BottomInfoViewDelegate(),
    ActionButtonContract.Host by ActionButtonDelegate(),
    BottomActionContract.BottomActionView by VideoRightActionButtonViewDelegate(),
    PageContextHost by PageContextDelegate(),
    PageState<PageInfo> by ParamsHolder(),
    ShareContentGenerator,
    SectionViewModel,
    AutoFoldTextView.FoldListener {

    companion object {
        const val TAG = "VideoDetailItemFragment"
    }

    override val layoutRes: Int = R.layout.detail_video_item_fragment

    /**
     * The Item must be in the arguments: the `!!` throws on first access if
     * getParcelableFromBundle finds none.
     */
    override val viewModel: DetailItemViewModel by viewModels {
        DetailItemViewModel.Factory(arguments?.getParcelableFromBundle<Item>()!!)
    }

    /**
     * This key is also sent as fromPage in the share event parameters built by onShareClick.
     */
    override fun getKey(): String = "entity_detail_page"

    val imageController by lazy { ImageDetailController(this) }

    /**
     * Backs the indicator list that getIndicatorAdapter returns. A click on a row moves the pager
     * to that row's position in imageItems. When there is no image list yet, the pager goes to
     * page 0.
     */
    val pageAdapter: ListAdapter by lazy {
        ListAdapter().apply {
            register(ImageDetailItemDelegate().apply {
                register(
                    ImageDetailItemDelegate.ItemClickListener::class,
                    object : ImageDetailItemDelegate.ItemClickListener {
                        override fun onItemClick(item: ImageDetailItemDelegate.ImageDetailItemModel?) {
                            binding?.pager?.currentItem = viewModel.imageItems.value?.indexOf(item) ?: 0
                        }
                    }
                )
            })
        }
    }

    /**
     * The delegate is stored together with the view lifecycle owner it was created for, so the
     * getter can tell when the view has been recreated.
     */
    private var playerControllerHolder: Pair<LifecycleOwner, MMPlayerDelegate>? = null

    val playerController: MMPlayerDelegate
        get() {
            // Once the view is gone, the last controller is kept (it has released its player).
            playerControllerHolder?.takeIf { view == null || it.first === viewLifecycleOwner }?.let { return it.second }
            // A controller held for an older view lifecycle is replaced here. The first read must
            // happen while a view exists, because viewLifecycleOwner throws when there is none.
            val owner = viewLifecycleOwner
            return MMPlayerDelegate(owner).also { playerControllerHolder = owner to it }
        }

    val sceneLoader = SceneLoader()

    /**
     * Evaluated once per fragment instance; it returns the texture and cover views of the current
     * binding, or the last ones seen while there is none. If the binding is null at first access, the host activity is
     * finished and a surface with no cover view and an empty listener list is used instead.
     */
    private val playerSurface: PlayerView by lazy {
        // The binding!! reads throw when there is no binding, and the catch below handles that
        // case.
        try {
            object : PlayerView {
                /**
                 * The getter prefers the live binding's view. The backing field keeps the view
                 * captured at creation for when the binding is gone.
                 */
                override val textureView: TextureView = binding!!.playerSurfaceView
                    get() = binding?.playerSurfaceView ?: field
                override val coverView: ImageView = binding!!.playerCoverView
                    get() = binding?.playerCoverView ?: field
                override val listeners: MutableList<PlayerView.PlayerListener> = ArrayList()

                override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {
                }

                override fun reset() {
                }

                override fun setStateCallback(callback: PlayerView.StateCallback) {
                }
            }
        } catch (e: Exception) {
            // The activity is finished, but a PlayerView is still returned, so callers of
            // playerSurface never get null.
            finishHostActivity()
            object : PlayerView {
                override val coverView: ImageView? = null
                override val listeners: MutableList<PlayerView.PlayerListener> = ArrayList()

                override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {
                }

                override fun reset() {
                }

                override fun setStateCallback(callback: PlayerView.StateCallback) {
                }
            }
        }
    }

    /**
     * All gestures on contentLayout arrive here through handleTouch.
     */
    val gestureDetector: GestureDetector by lazy {
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                Logger.debug(TAG) { "onDoubleTap" }
                // A double tap returns false when it is disabled, when there is no like state, or
                // when the item is already liked. In those cases the double tap is not consumed.
                if (viewModel.isDoubleTapEnabled.value == true) {
                    val likeState = viewModel.currentPlayUrl.value?.likeState?.value
                    // Double tap only likes an item that is not liked yet
                    if (likeState != null && !likeState.isLiked) {
                        onDoubleTapLike()
                        return true
                    }
                }
                return false
            }

            // Returning true for ACTION_DOWN makes the touch listener claim the gesture, so the
            // detector also receives the later events that make up taps and long presses.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                Logger.debug(TAG) { "onLongPress" }
                onPlayerLongPress()
            }

            // A confirmed single tap is reported only after the double-tap timeout has passed
            // without a second tap, so one gesture never triggers both the click and the like.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                Logger.debug(TAG) { "onSingleTapConfirmed" }
                onPlayerClick()
                return true
            }
        })
    }

    /**
     * LiveData delivers its latest value to a newly added observer. Because this observer is
     * removed in onPause and added again in onResume, the current item goes through these checks
     * and is played again on each resume.
     */
    private val playStateObserver = Observer<MediaItem?> { item ->
        if (item == null) {
            return@Observer
        }
        // Nothing plays until the item's generation status is Success and auto-play is true. A
        // null item is ignored as well.
        if (viewModel.generationStatus.value !is GenerationStatus.Success) {
            return@Observer
        }
        if (viewModel.isAutoPlay.value != true) {
            return@Observer
        }
        Event(
            "video_play",
            mutableMapOf("video_id" to (viewModel.currentVideo?.video?.videoId ?: ""))
        ).track(this)

        // The playback config is the same for every call: autoplay, loop and centre scaling. The
        // page name and source page are empty strings when no page host is found.
        playerController.play(
            item,
            playerSurface,
            PlayerConfig(autoPlay = true, loop = true, scaleType = PlayerEngine.ScaleType.CENTER),
            PlayerViewConfig(
                pageName = findPageHost()?.key ?: "",
                sourcePage = (findPageHost()?.result as? PageInfo)?.parentPage ?: ""
            ),
            object : PlayerListener {
                override fun onPlayEnd() {
                    super.onPlayEnd()
                    // The end callback can arrive after the fragment is gone. In that case the
                    // liveness check skips playNext on the parent list.
                    if (this@VideoDetailItemFragment.isFragmentAlive()) {
                        (parentFragment as? DetailListFragment)?.playNext()
                    }
                }
            }
        )
        onPlayStarted()
    }

    override val binding: DetailFragmentBinding?
        get() = super.binding as? DetailFragmentBinding

    override fun onPause() {
        super.onPause()
        // Paired with onResume. This keeps playback from starting while the page is not in the
        // foreground.
        viewModel.mediaItem.removeObserver(playStateObserver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.mediaItem.observe(viewLifecycleOwner, playStateObserver)
    }

    override fun onPageShow() {
        super.onPageShow()
        // state_type is "personal" only when isSelf is true; a null isSelf also counts as
        // "visitor".
        Event(
            "page_view",
            mutableMapOf("state_type" to if (viewModel.isSelf.value == true) "personal" else "visitor")
        ).track(this)
    }

    override fun onPageDuration(duration: Long) {
        super.onPageDuration(duration)
        // Reports the visible duration that the base class passes in, together with the same
        // video_id and state_type values as the play and view events.
        Event(
            "page_duration",
            mutableMapOf(
                "duration" to duration,
                "video_id" to (viewModel.currentVideo?.video?.videoId ?: ""),
                "state_type" to if (viewModel.isSelf.value == true) "personal" else "visitor"
            )
        ).track(this)
    }

    override fun bindView(view: View): DetailFragmentBinding {
        // The layout receives this fragment as its section state (the adapters and row clicks
        // below) and the view model as its page state.
        return DetailFragmentBinding.bindView(view).apply {
            setSectionState(this@VideoDetailItemFragment)
            lifecycleOwner = viewLifecycleOwner
            setPageState(this@VideoDetailItemFragment.viewModel)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // setupSeekBar reads the binding itself and returns early when there is none.
        setupSeekBar()

        binding?.let { binding ->
            setupBlurOverlay(binding)
            binding.playerSurfaceView.initSurfaceView()
            bindVideoTags(viewModel, binding.detailVideoTagContainer)
            // handleTouch returns the detector's result. Since onDown returns true, the touch
            // listener consumes the gesture from its first event.
            binding.contentLayout.setOnTouchListener(::handleTouch)
            // Selecting a page marks its image item as the visible one
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // When a page is selected, visible is cleared on every image item first and
                    // then set on the selected one, so exactly one item is visible. For example,
                    // selecting position 2 sets items 0, 1 and 3 to false and item 2 to true, and
                    // pageIndex becomes ChangeIndex(2).
                    viewModel.imageItems.value?.get(position)?.let {
                        viewModel.imageItems.value?.forEach { item ->
                            item.visible.value = false
                        }
                        viewModel.currentPlayUrl.value = StateHolder(it.itemBean)
                        viewModel.setCurrentPlayUrl(it.id.toString())
                        viewModel.pageIndex.value = ChangeIndex(position)
                        it.visible.value = true
                    }
                }
            })
            // Consumes clicks on the content area
            binding.contentLayout.setOnClickListener { }
        }

        // These registrations come after the views are set up because the delegates and bindModel
        // receive this fragment and its view model.
        registerPageContext()
        onAttachFragment()
        registerBottomInfo(viewModel)
        registerActionButtons(viewModel)
        // The own video's post action (shown while it can be posted) opens the post page.
        bindModel(this, viewModel)
        binding?.postAction?.setOnClickListener { onRetry() }
        registerPlayStatus()
        // The detail is loaded here only for an already generated item. Otherwise
        // dismissLastStatus loads it once the status page is removed.
        if (viewModel.generationStatus.value is GenerationStatus.Success) {
            viewModel.loadDetail()
        }
        viewModel.currentPlayUrl.observe(viewLifecycleOwner) { holder ->
            showCreateStatus(holder)
        }
        // A null type leaves the status container unchanged.
        viewModel.itemStateMediator.observe(viewLifecycleOwner) { type ->
            swapStatusFragment(type ?: return@observe)
        }
        viewModel.mediaItem.value?.isLoading?.observe(viewLifecycleOwner) { }
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * The unsupported page is added at most once, guarded by its tag. Any other type removes it if
     * present; when it is absent, the transaction is committed with no operations.
     */
    private fun swapStatusFragment(flag: AssetType) {
        if (flag == AssetType.NOT_SUPPORTED) {
            if (childFragmentManager.findFragmentByTag(DetailItemNotSupportFragment.TAG) != null) return
            childFragmentManager.beginTransaction().apply {
                add(
                    R.id.detail_status_container,
                    DetailItemNotSupportFragment(),
                    DetailItemNotSupportFragment.TAG
                )
            }.commit()
        } else {
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.findFragmentByTag(DetailItemNotSupportFragment.TAG)
                    ?.apply {
                        remove(this)
                    }
            }.commit()
        }
    }

    /**
     * Loads the scene for the current item and shows the creation status
     * while the item has not been generated successfully.
     */
    private fun showCreateStatus(holder: StateHolder) {
        // This runs on every currentPlayUrl change, including page selection, so the status fragment
        // is replaced by a new one for each unfinished item shown.
        sceneLoader.observe(viewLifecycleOwner, holder.configValue)
        // The old status fragment is removed in the same transaction that adds the new one, so
        // only one creation status page stays under the tag. A Success status adds nothing here
        // and removes nothing.
        if (holder.sessionKey.fromValue() !is GenerationStatus.Success) {
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.findFragmentByTag("DetailCreateStatusFragment")?.let { remove(it) }
                add(
                    R.id.detail_status_container,
                    DetailTipFragment().apply {
                        arguments = Bundle().apply { putExtra(DetailTipFragment.Args(holder.sessionKey)) }
                    },
                    "DetailCreateStatusFragment"
                )
            }.commit()
        }
    }

    /** A double tap likes the video shown, asking for sign-in first when needed. */
    fun onDoubleTapLike() {
        // Does nothing while the view model has no item holder. A new store is created for each
        // like and observes the holder's like event for the view lifecycle.
        val holder = viewModel.itemHolder.value ?: return
        VideoLikeStore().apply { observe(viewLifecycleOwner, holder.likeEvent) }
            .dispatchLike(loginHost(), this)
    }

    /** The page list this page sits in signs the user in: it is attached as the sign-in host, a page of its own is not. */
    private fun loginHost(): DetailListFragment = requireParentFragment() as DetailListFragment

    /** The status page says the creation is done: it is closed and the detail loaded. */
    fun onStatusCompleted() = dismissLastStatus()

    // the forms this page's setup calls its parts by
    fun onAttachFragment() = onAttachFragment(this)

    /**
     * The model argument is not used; bind() is called on the delegated bottom-info host.
     */
    fun registerBottomInfo(model: DetailItemViewModel) = bind()

    fun registerActionButtons(model: DetailItemViewModel) = bindLoad(this, model)

    fun finishPage() {
        finishHostActivity()
    }

    fun dismissLastStatus() {
        // loadDetail runs only when a creation status page was actually found and removed. Without
        // one, an empty transaction is committed.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.findFragmentByTag("DetailCreateStatusFragment")?.let {
                remove(it)
                viewModel.loadDetail()
            }
        }.commit()
    }

    fun onImageClick() {
        val context = requireContext()
        // With no image items, the preview gets an empty list. The index may be null when no page
        // has been selected yet.
        val urls = viewModel.imageItems.value?.map { it.imageUrl } ?: ArrayList()
        val index = viewModel.pageIndex.value?.index
        showImagePreview(
            context,
            urls,
            index,
            PreviewConfig(null, onPageChanged = { position, _ ->
                viewModel.pageIndex.value = ChangeIndex(position)
            })
        )
        Event("detail_image_click").track(this)
    }

    fun showMoreDialog() {
        viewModel.currentVideo?.let {
            // Unlike the long-press dialog, this one also passes the entrance page info. Nothing
            // is shown while there is no current video.
            DetailVideoMoreDialog.show(
                childFragmentManager, VideoMoreDialogArgs(
                    feedItems = arrayListOf(it),
                    autoDismissSelf = false,
                    scene = viewModel.scene(),
                    pageInfo = viewModel.entranceInfo.pageInfo
                )
            )
        }
    }

    fun onPlayerClick() {
        playerSurface.listeners.forEach {
            // Each listener is told whether the segment was playing at the moment of the tap. A
            // missing media item or state counts as not playing.
            it.onClick(viewModel.mediaItem.value?.segmentPlayState?.value == PlayState.PLAYING)
        }
    }

    fun onPlayerLongPress(): Boolean {
        viewModel.currentVideo?.let {
            DetailVideoMoreDialog.show(
                childFragmentManager, VideoMoreDialogArgs(
                    feedItems = arrayListOf(it),
                    autoDismissSelf = false,
                    scene = viewModel.scene()
                )
            )
        }
        // The 20 ms vibration and the true return happen even when there is no current video and
        // so no dialog is shown.
        VibrationHelper.INSTANCE.vibrateIfEnabled(false, 20L)
        return true
    }

    /**
     * Returns the id the caller should treat as deleted. In playlist state, a successful
     * removeVideo returns "" and a failed one returns the current item's id ("" if unknown).
     * Outside playlist state, the event's videoId is returned unchanged.
     */
    fun deletedVideoId(event: ItemEvent): String {
        if (viewModel.isPlaylistState.value == true) {
            if (viewModel.removeVideo(event.videoId)) {
                return ""
            }
            return viewModel.itemBean.value?.itemIdValue ?: ""
        }
        return event.videoId
    }

    fun setupBlurOverlay(binding: DetailFragmentBinding) {
        // RenderEffect exists only from API 31, so older devices use the RenderScript blur.
        val algorithm: BlurAlgorithm =
            if (Build.VERSION.SDK_INT >= 31) RenderEffectBlur() else RenderScriptBlur(requireContext())
        binding.blurView.setupWith(binding.contentLayout, algorithm).setBlurRadius(25f)
        // Clipping contentLayout to its background outline keeps the blurred content inside the
        // background's shape.
        binding.contentLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.contentLayout.clipToOutline = true
    }

    /**
     * Styles the seek bar and forwards its drag events to the player listeners.
     */
    fun setupSeekBar() {
        val binding = binding ?: return
        val thumbColor = R.color.detail_seek_bar_thumb.getColorFromRes()
        // Alpha values are out of 255: 51 is 20% white for the track, 17 is about 7% for the
        // inactive track, and 221, used further down, is about 87%.
        val trackColor = ColorUtils.setAlphaComponent(Color.WHITE, 51)
        val trackDefaultColor = ColorUtils.setAlphaComponent(Color.WHITE, 17)
        // The effect holds two sets of track and thumb sizes and colours, src and target, and uses
        // the fast-out-linear-in interpolator. The sizes are converted from dp to pixels for this
        // device.
        val effect = c_2(binding.detailVideoSeekBar).apply {
            srcTrackHeight = 3.dpToPx()
            srcThumbHeight = 6.dpToPx()
            srcThumbWidth = 6.dpToPx()
            srcThumbRadius = 3.dpToPx()
            srcThumbColor = thumbColor
            srcTrackColor = trackColor
            srcInactiveTrackColor = trackDefaultColor
            targetTrackHeight = 12.dpToPx()
            targetThumbHeight = 16.dpToPx()
            targetThumbWidth = 8.dpToPx()
            targetThumbRadius = 5.dpToPx()
            targetThumbColor = Color.WHITE
            targetTrackColor = ColorUtils.setAlphaComponent(Color.WHITE, 221)
            targetInactiveTrackColor = ColorUtils.setAlphaComponent(Color.WHITE, 51)
            animationListener = object : c_2.OnAnimationChangeListener {
                override fun onEnd(slider: NiftySlider) {
                }
            }
            setInterpolator(a_2())
        }
        binding.detailVideoSeekBar.apply {
            setEffect(effect)
            trackTintList = ColorStateList.valueOf(trackColor)
            trackInactiveTintList = ColorStateList.valueOf(trackDefaultColor)
            thumbTintList = ColorStateList.valueOf(thumbColor)
            thumbShadowColor = Color.BLACK

            // isDragging stays true from touch start to touch stop. Each listener gets a start
            // call and then a stop call carrying the final value truncated to Int; for example,
            // 42.7f becomes 42.
            addOnSliderTouchStartListener {
                viewModel.isDragging.value = true
                playerSurface?.listeners?.forEach { it.onStartTrackingTouch() }
            }
            addOnSliderTouchStopListener {
                viewModel.isDragging.value = false
                playerSurface?.listeners?.forEach { listener ->
                    listener.onStopTrackingTouch(value.toInt())
                }
            }
            // Only changes made by the user are forwarded. This prevents programmatic progress
            // updates from being sent back to the player listeners.
            addOnValueChangeListener { _, progress, fromUser ->
                if (fromUser) {
                    playerSurface.listeners.forEach { it.onProgressChanged(progress.toInt()) }
                }
            }
        }
        binding.sliderTouchArea.setSlider(binding.detailVideoSeekBar)
    }

    /**
     * The share title is the current item id, or "" when there is no current video.
     */
    override fun getShareTitle(): String {
        return viewModel.currentVideo?.itemId ?: ""
    }

    /**
     * The list has one item when there is a current video and is empty otherwise.
     */
    override fun getShareItems(): List<FeedItemBean> {
        val items = ArrayList<FeedItemBean>()
        viewModel.currentVideo?.let { items.add(it) }
        return items
    }

    fun shareEventParams(): Map<String, Any> {
        // entity_type is the name of the current asset type, with nullToEmpty applied when no type
        // has been set.
        return mutableMapOf(
            "state_type" to if (viewModel.isSelf.value == true) "personal" else "visitor",
            "entity_type" to viewModel.itemStateMediator.value?.name.nullToEmpty(),
            "entity_id" to (viewModel.currentVideo?.video?.videoId ?: "")
        )
    }

    override fun observeOptionResult(result: (LinkShareContent.LinkContent) -> Unit) {
        // The URL is resolved inside lifecycleScope, so the callback runs only after resolution
        // finishes and is not called if the scope is cancelled first.
        lifecycleScope.launch {
            val service = ClaymoreServiceLoader.load(ShareService::class.java)
            val url = service.resolveShareUrl(
                viewModel.currentVideo?.itemId ?: "",
                viewModel.entranceInfo.shareScene
            )
            // Only the link and the URL that is copied are filled; the other three are empty strings.
            result(LinkShareContent.LinkContent(url, "", "", "", url))
        }
    }

    /**
     * The share panel uses this fragment as its producer.
     */
    override fun getProducerFragment(): LoadFragment {
        return this
    }

    /**
     * Returns true for every fold click, whatever the collapsed state.
     */
    override fun onFoldClick(view: View, collapsed: Boolean): Boolean {
        return true
    }

    // The layout's side of the page (VideoDetailBinding's sectionState): the image pages and their
    // indicator list of an image batch, and the clicks of its rows.
    private val imagePagerAdapter by lazy { ImageDetailPagerAdapter(this) }

    /**
     * The layout reads both adapters through the section state set in bindView.
     */
    override fun getIndicatorAdapter(): ListAdapter = pageAdapter

    override fun getPagerAdapter(): ImageDetailPagerAdapter = imagePagerAdapter

    /** The author row: this page has no author page to open. */
    override fun onLinearLayoutClick() {
    }

    /** The share row: the share panel, with this page as its content generator (its link, its items, its fragment). */
    override fun onShareClick() {
        // Without a current video, no panel is shown.
        val video = viewModel.currentVideo?.video ?: return
        val service = ClaymoreServiceLoader.load(ShareService::class.java)
        val params = ImmutableShareEventParamsModel(fromPage = getKey(), entityId = video.id)
        // The same params object is used both for the panel setting and for showing the panel,
        // with this fragment as the content generator.
        service.showSharePanel(service.createSharePanelSetting(false, this, params, LinkShareContent.getType()), childFragmentManager, params)
    }

    /** The like button: likes the video shown, or takes the like back, asking for sign-in first when needed. */
    override fun onLikeClick() {
        // The like state is read from the item holder when the click happens. Only a value of true
        // sends an unlike; false or a missing state sends a like.
        val holder = viewModel.itemHolder.value ?: return
        val store = VideoLikeStore().apply { observe(viewLifecycleOwner, holder.likeEvent) }
        if (holder.likeState.value?.isLiked == true) store.dispatchUnlike(loginHost(), this) else store.dispatchLike(loginHost(), this)
    }

    override fun onTextClick() = showMoreDialog()

    /**
     * Forwards to onReuseClick from one of the delegated hosts.
     */
    override fun onStrategyClick() = onReuseClick()

    /** The description folds and unfolds through its fold listener. */
    override fun onTitleClick() {
    }

    /**
     * The cover opens the full-screen image preview.
     */
    override fun onCoverClick() = onImageClick()

    @Parcelize
    data class Item(
        val videoId: String,
        val itemBean: FeedItemBean,
        val entranceScene: String?,
        val isBookmarked: Boolean = false,
        val folderId: String = ""
    ) : Parcelable, IdentifiableItem {
        // A numeric videoId is used directly, so "123" gives 123. Otherwise toLongOrNull returns
        // null and orDefault receives the data-class hash code, which depends on all five
        // properties: the same videoId with a different folderId gives a different id.
        override val id: Long
            get() = videoId.toLongOrNull().orDefault(hashCode())
    }
}
