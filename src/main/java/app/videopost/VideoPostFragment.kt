/*
 * Shows one feed item as a video post page. The fragment reads a FeedItemBean from its arguments
 * and builds VideoPostViewModel from it through the factory. It then binds both itself and the
 * view model into the data-binding layout. Once the view exists, it observes the post state, binds
 * the tags and plays the video into the page's own SurfaceView through PlayerSurfaceAdapter. A
 * post click sends a tracking event and awaits the publish request. On success it closes the host
 * activity with a deferred toast; on failure it shows the error.
 */
package app.videopost

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.detail.binding.PreviewFragmentBinding
import app.extras.getParcelableFromBundle
import app.media2.toMediaItem
import app.state.StateSource as VideoInteractionModel
import app.state.StateHolder as VideoInteractionModelImpl
import app.media.FeedItemBean
import page.PageInfo
import app.paging.LoadFragment
import app.paging.PageViewModel
import fragment.ParamsHolder
import app.engine.PlayerEngine as RenderView
import app.player2.MediaItem
import app.player2.PlayerConfig as PlaybackConfig
import app.player2.PlayerViewConfig
import preview.previewImage
import post.VideoPostStateHandler
import app.event.Event as TrackEvent
import page.findPageHost
import app.ui.context.PageState
import app.util.addActivityResumeListener
import app.util.orDefault
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getStringRes
import com.pelneren.moss.common.util.showError
import com.pelneren.moss.common.util.showToast
import com.pelneren.moss.mmplayer.widget.MMPlayerDelegate
import com.pelneren.moss.mmplayer.widget.PlayerView
import kotlinx.coroutines.launch
import login.FragmentHost
import login.LoginCheck as FragmentHostImpl
import detail.videoaction.VideoTagContract
import detail.videoaction.VideoTagModel
import detail.videoaction.VideoTagViewDelegate

class VideoPostFragment : LoadFragment(), VideoTagContract.Host by VideoTagViewDelegate(),
    PageState<PageInfo> by ParamsHolder(), FragmentHost by FragmentHostImpl() {

    override val layoutRes: Int = R.layout.detail_video_post_fragment

    override val viewModel: VideoPostViewModel by viewModels {
        // The arguments must carry a FeedItemBean, or the !! throws the first time the view model
        // is requested.
        VideoPostViewModel.VideoPostViewModelFactory(arguments?.getParcelableFromBundle<FeedItemBean>()!!)
    }

    val playerWidget: MMPlayerDelegate by lazy {
        // Lazy because viewLifecycleOwner exists only while the view does, so the first access
        // must come in or after onViewCreated.
        MMPlayerDelegate(viewLifecycleOwner)
    }

    val postRequester = VideoPostStateHandler()

    val surfaceAdapter: PlayerView by lazy {
        // Lazy because PlayerSurfaceAdapter reads binding!! in its constructor, so the first
        // access must come while a binding exists.
        PlayerSurfaceAdapter(this)
    }

    /**
     * 播放器视图适配: 使用页面中的 SurfaceView 和封面图
     */
    class PlayerSurfaceAdapter(fragment: VideoPostFragment) :
        PlayerView {
        override val surfaceView: SurfaceView = fragment.binding!!.videoSurface
        override val coverView: ImageView = fragment.binding!!.coverImage
        override val listeners: MutableList<PlayerView.PlayerListener> = mutableListOf()

        /**
         * These three members do nothing here, so the player gets only the surface, the cover and
         * the listener list from this adapter.
         */
        override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {}

        override fun reset() {}

        override fun setStateCallback(callback: PlayerView.StateCallback) {}
    }

    override val binding: PreviewFragmentBinding?
        get() = super.binding as? PreviewFragmentBinding

    override fun bindView(view: View): PreviewFragmentBinding {
        return PreviewFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            // The names are crossed: the layout's item variable gets the view model, and its
            // viewModel variable gets this fragment.
            item = this@VideoPostFragment.viewModel
            viewModel = this@VideoPostFragment
        }
    }

    fun openPostDetail() {
        // The URL is an empty string when the video or its origin files are missing.
        previewImage(requireContext(), viewModel.firstMediaUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToFragment()
        onAttachFragment(this)

        // Observation is tied to viewLifecycleOwner, so it ends with the view rather than with the
        // fragment.
        postRequester.observe(viewLifecycleOwner, viewModel.getVideoStateFlow())
        binding?.let { binding ->
            bindVideoTags(viewModel, binding.tagsLayout)
            // Playback starts only when a binding exists, and surfaceAdapter is first touched
            // here, which satisfies its constructor's need for a binding.
            playerWidget.play(
                viewModel.player,
                surfaceAdapter,
                PlaybackConfig(
                    autoPlay = true,
                    scaleType = RenderView.ScaleType.CENTER
                ),
                PlayerViewConfig(
                    pageName = findPageHost()?.key ?: "",
                    sourcePage = (findPageHost()?.result as? PageInfo)?.parentPage ?: ""
                )
            )
        }
    }

    fun onPostClick() {
        // The video_id falls back to an empty string when the video or its assetId2 is null.
        TrackEvent(
            "video_post_click",
            mapOf("video_id" to (viewModel.feedItemBean.video?.assetId2 ?: ""))
        ).send(this)
        lifecycleScope.launch {
            // The coroutine suspends here and is cancelled with the fragment's lifecycle if that
            // ends before the result arrives.
            val result = postRequester.submitPublish(this@VideoPostFragment, this@VideoPostFragment).await()
            if (result.isSuccess) {
                // The toast is deferred to the next activity resume because the host activity is
                // finished straight after.
                addActivityResumeListener {
                    showToast(R.string.video_post_success)
                    true
                }
                finishHostActivity()
            } else {
                showError(result.exceptionOrNull())
            }
        }
    }

    /**
     * The JVM sees these methods as finishHost and showTipsDialog, not by their Kotlin names.
     */
    @JvmName("finishHost")
    fun onBackClick() {
        finishHostActivity()
    }

    @JvmName("showTipsDialog")
    fun onTipsClick() {
        // Uses childFragmentManager, so the dialog is owned by this fragment.
        VideoPostTipsDialog.show(childFragmentManager)
    }

    class VideoPostViewModel(feedItemBean: FeedItemBean) : PageViewModel(), VideoTagContract.Model,
        VideoInteractionModel by VideoInteractionModelImpl(feedItemBean) {

        /**
         * Declared before tagsState on purpose, because that initializer reads this.feedItemBean,
         * which must already be set when it runs.
         */
        val feedItemBean: FeedItemBean = feedItemBean

        val player: MediaItem = feedItemBean.toMediaItem()

        val title: String = feedItemBean.video?.desc.orDefault(getStringRes(R.string.video_post_default_title))

        val firstMediaUrl: String = feedItemBean.video?.originFiles?.firstOrNull()?.url ?: ""

        val authorAvatarUrl: String? = feedItemBean.author?.avatar

        val authorName: String? = feedItemBean.author?.name

        // 过滤掉预览类型的标签
        override val tagsState: LiveData<List<VideoTagModel>> = MutableLiveData(
            feedItemBean.video?.tags?.map { tag ->
                VideoTagModel(this.feedItemBean.video?.assetId2 ?: "", tag)
            }?.filter { it.tagType != "preview" } ?: ArrayList()
        )

        class VideoPostViewModelFactory(private val feedItemBean: FeedItemBean) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always returns a VideoPostViewModel, so the unchecked
                // cast fails if any other class is requested.
                return VideoPostViewModel(feedItemBean) as T
            }
        }
    }
}
