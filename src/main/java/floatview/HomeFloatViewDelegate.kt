/*
 * Shows, hides and animates a floating pair of asset cards over the home feed page through
 * EasyFloat. bindLifecycle merges the asset list, the privacy agreement state and the page's
 * visibility into one boolean, and each change of that boolean either shows or creates the float,
 * or hides it. While deciding, shouldShowFloat writes the first video and image asset values into
 * the fragment view model's page objects, which the card binding reads. Once the float is created
 * or shown, a coroutine swaps the two cards every five seconds; hide, drag and dismiss stop it and
 * drag end restarts it. bindLifecycle must run first, because it sets the fragment every other
 * method uses.
 */
package floatview

import app.AppHolder
import com.pelneren.moss.common.util.context
import app.event.Event
import app.home.action.HomeAction
import app.home.action.HomeActionListener
import app.log.Logger
import app.paging.HiddenChangeListener
import app.sequence.ClaymoreServiceLoader
import app.util.combineLatest3
import app.util.dpToPxInt
import app.util.mainHandler
import app.util.runOnPause
import app.util.runOnResume
import app.util.setOrPostValue
import app.util.orDefault
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import asset.AssetInfo
import asset.ProcessingKind
import buildinfo.creator.CreateModule
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.isNotActive
import feed.binding.AssetCardPairBinding
import feed.event.FloatTaskClickEvent
import feed.home.HomeFeedFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import privacy.PrivacyManager

internal class HomeFloatViewDelegate : FloatView {

    lateinit var fragment: HomeFeedFragment

    /**
     * Pixel distance between the two stacked cards; the gravity and border calculations also use
     * it.
     */
    private val offset: Float by lazy {
        AppHolder.get().context().resources.getDimensionPixelOffset(FeedIds.FeedDimens.floatViewOffset).toFloat()
    }


    /**
     * The running auto-switch loop. startAutoSwitchJob cancels the previous one first, so at most
     * one loop drives the cards.
     */
    private var job: Job? = null

    override fun HomeFeedFragment.bindLifecycle() {
        this@HomeFloatViewDelegate.fragment = this
        // The float view is shown only while the page is visible, the agreement is accepted
        // and there are video or image assets.
        val pageVisible = MutableLiveData(false)
        // Resume counts as visible only if the fragment is not hidden, and the hidden listener
        // below also requires the fragment to be resumed. Together they make pageVisible true only
        // when the page is both resumed and not hidden.
        runOnResume {
            pageVisible.value = !this@bindLifecycle.isHidden
        }
        runOnPause {
            pageVisible.value = false
        }
        addHiddenChangeListener(object : HiddenChangeListener {
            override fun onHiddenChanged(hidden: Boolean) {
                pageVisible.value = !hidden && this@bindLifecycle.isResumed
            }
        })
        val createModule = ClaymoreServiceLoader.loadFirst(CreateModule::class.java).createModel()
        val privacyManager = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
        val assets = createModule.assets
        val mediatorLiveData = MediatorLiveData<Boolean>()
        val agreement = privacyManager.agreementState
        // Only reacts when the computed visibility actually changes.
        var lastShow: Boolean? = null
        mediatorLiveData.combineLatest3Default(
            assets,
            agreement,
            pageVisible
        ) { assets, agreement, visible ->
            shouldShowFloat(this@bindLifecycle, assets, agreement, visible)
        }.observe(this) { shouldShow ->
            if (shouldShow != lastShow) {
                onFloatVisibilityChanged(shouldShow == true)
            }
            lastShow = shouldShow
        }

    }

    fun View.getVideoView(): View? {
        return findViewById<View>(FeedIds.FeedViewIds.videoView)
    }

    fun View.getImageView(): View? {
        return findViewById<View>(FeedIds.FeedViewIds.imageView)
    }

    private fun shouldShowFloat(
        fragment: HomeFeedFragment,
        assets: List<AssetInfo>?,
        agreement: Boolean?,
        visible: Boolean?
    ): Boolean {
        // Only the first asset of each kind is used; a missing kind gives 0 for both of its page
        // values.
        val videoAssets = assets?.firstOrNull { it.assetType == ProcessingKind.Video }
        val imageAssets = assets?.firstOrNull { it.assetType == ProcessingKind.Image }
        val videoPages = fragment.viewModel.videoPages
        // These writes happen on every evaluation, even when the method returns false, so the
        // bound cards always show the latest counts.
        videoPages.currentPage.setValueSafe(videoAssets?.minValue ?: 0)
        videoPages.totalPagesLive.setValueSafe(videoAssets?.maxValue ?: 0)
        val imagePages = fragment.viewModel.imagePages
        imagePages.currentPage.setValueSafe(imageAssets?.minValue ?: 0)
        imagePages.totalPagesLive.setValueSafe(imageAssets?.maxValue ?: 0)
        // Needs an accepted agreement, a visible page and a positive current value on at least one
        // page object. For example, a video asset with minValue 3 shows the float even when no
        // image asset exists.
        return agreement == true && visible == true && (fragment.viewModel.videoPages.currentPage.value.toIntOrDefault() > 0 || fragment.viewModel.imagePages.currentPage.value.toIntOrDefault() > 0)
    }

    private fun showFloatView(fragment: HomeFeedFragment) {
        // Returns without creating anything when the fragment is no longer active.
        if (isNotActive(fragment)) return
        val binding: AssetCardPairBinding =
            AssetCardPairBinding.inflate(LayoutInflater.from(fragment.context))
        // The video pages bind to the right item and the image pages to the left. Setting the
        // lifecycle owner lets the binding follow later LiveData updates.
        binding.rightItem = fragment.viewModel.videoPages
        binding.leftItem = fragment.viewModel.imagePages
        binding.lifecycleOwner = fragment
        Logger.logDebug(
            "FloatView",
            msg = { "videoTotalCount: ${fragment.viewModel.videoPages.currentPage.value}" })
        val leftCard = binding.leftCard
        // When there is a video count, the left card starts pushed down by offset, which gives the
        // stacked layout that the auto-switch loop then alternates.
        if (fragment.viewModel.videoPages.currentPage.value.toIntOrDefault() > 0) {
            leftCard.root.translationY = offset
        }
        val view = binding.root
        view.setOnClickListener {
            // Blocks clicks for 500 ms after each accepted click, so a fast double tap sends only
            // one event and one home action.
            if (ViewAnimUtils.isClickEnabled()) {
                ViewAnimUtils.setClickEnabled(false)
                getMainHandler().postDelayed(
                    { ViewAnimUtils.setClickEnabled(true) },
                    500
                )
                EventBus.getDefault().post(FloatTaskClickEvent())
                ClaymoreServiceLoader.loadFirst(
                    HomeActionListener::class.java
                ).onHomeAction(
                    view.context,
                    HomeAction("assets")
                )
                // The tracked quantity is the sum of both total page values, for example 2 videos
                // plus 5 images reports 7.
                val finished = fragment.viewModel.videoPages.totalPagesLive.value.toIntOrDefault() +
                        fragment.viewModel.imagePages.totalPagesLive.value.toIntOrDefault()
                val event = Event(
                    "float_task_click",
                    mapOf("finished_quantity" to finished)
                )
                event.trackFragment(fragment)
            }
        }
        val height = 62f.dpToPxInt()
        val fromX = 48f.dpToPxInt()
        val fromY = 48f.dpToPxInt()
        val builder = EasyFloat.with(fragment.requireActivity())
        // The vertical gravity offset lifts the float by fromX plus height minus offset. At a
        // density of 3 with an offset of 30 px, that is 144 + 186 − 30, so y is −300.
        val floatBuilder = builder.setLayout(binding.root) {
        }.setGravity(
            Gravity.BOTTOM or Gravity.RIGHT,
            0,
            -(fromX + height - offset.toInt())
        ).setSidePattern(SidePattern.RESULT_RIGHT)
            .registerCallbacks(object : OnFloatCallbacks {
                override fun createdResult(
                    isCreated: Boolean,
                    msg: String?,
                    view: View?
                ) {
                    Logger.logDebug(
                        LOG_TAG,
                        msg = { "createResult: isCreate: $isCreated, msg: $msg, view: $view" })
                    // The auto-switch loop and the view event start only when creation succeeded
                    // and a view was returned.
                    if (isCreated) {
                        if (view == null) return
                        startAutoSwitchJob(view)
                        val event = Event("float_task_view")
                        event.trackFragment(fragment)
                    }
                }

                override fun show(view: View) {
                    Logger.logDebug(LOG_TAG, msg = { "show" })
                    startAutoSwitchJob(view)
                    val event = Event("float_task_view")
                    event.trackFragment(fragment)
                }

                override fun hide(view: View) {
                    Logger.logDebug(LOG_TAG, msg = { "hide" })
                    cancelAutoSwitchJob()
                }

                override fun dismiss() {
                    Logger.logDebug(LOG_TAG, msg = { "dismiss" })
                    // Clearing the items and the owner stops the binding from observing fragment
                    // data after the float is removed.
                    binding.rightItem = null
                    binding.leftItem = null
                    binding.lifecycleOwner = null
                    cancelAutoSwitchJob()
                }

                override fun drag(view: View, event: MotionEvent) {
                    Logger.logDebug(LOG_TAG, msg = { "drag" })
                    cancelAutoSwitchJob()
                }

                override fun dragEnd(view: View) {
                    Logger.logDebug(LOG_TAG, msg = { "dragEnd" })
                    startAutoSwitchJob(view)
                }

                override fun touchEvent(view: View, event: MotionEvent) {}
            }).setTag(VIEW_TAG).setLayoutChangedGravity(Gravity.BOTTOM or Gravity.RIGHT)
        val screenHeight: Int = ResourceUtils.getScreenHeight(fragment.requireContext())
        // The borders keep dragging between fromY from the top and one card height plus offset
        // above the bottom of the screen.
        floatBuilder.setBorder(top = fromY, bottom = screenHeight - height - offset.toInt()).show()
    }

    /**
     * With the default false, the float is only hidden and its view is kept, so
     * updateFloatVisibility can show it again. True removes it completely, and the next show then
     * rebuilds it through showFloatView.
     */
    private fun setFloatTagVisible(visible: Boolean = false) {
        if (visible) {
            EasyFloat.dismiss(VIEW_TAG)
        } else {
            if (EasyFloat.isShow(VIEW_TAG)) {
                EasyFloat.hide(VIEW_TAG)
            }
        }
    }

    private fun updateFloatVisibility() {
        val floatView = EasyFloat.getFloatView(VIEW_TAG)
        if (floatView != null) {
            // Returns early when the float is already on screen, so repeated true values don't
            // reset the card positions.
            val isShowing = EasyFloat.isShow(VIEW_TAG)
            if (isShowing) return
            EasyFloat.show(VIEW_TAG)
            val videoView = floatView.getVideoView()
            val imageView = floatView.getImageView()
            if (videoView != null && imageView != null) {
                // If a finished or cancelled animation left both cards at the same translation,
                // this puts the video card back in front and the image card offset below it. If
                // only the image card is visible, any leftover downward shift is removed.
                if (videoView.visibility == View.VISIBLE && imageView.visibility == View.VISIBLE) {
                    if (videoView.getTranslationY() == imageView.getTranslationY()) {
                        videoView.translationY = 0f
                        imageView.translationY = offset
                    }
                } else if (imageView.visibility == View.VISIBLE && imageView.translationY > 0) {
                    imageView.translationY = 0f
                }
            }
        } else {
            // No float with VIEW_TAG exists yet, so a new one is built.
            showFloatView(fragment = fragment)
        }
    }

    private fun onFloatVisibilityChanged(isShow: Boolean) {
        if (isShow) {
            updateFloatVisibility()
        } else {
            setFloatTagVisible()
        }
    }

    private fun startAutoSwitchJob(view: View) {
        job?.cancel()
        // The loop runs in the fragment's lifecycleScope, so it also ends when the fragment is
        // destroyed. It waits five seconds before the first swap and between swaps.
        job = fragment.lifecycleScope.launch {
            delay(5000)
            while (isActive) {
                val videoView = view.getVideoView()
                val imageView = view.getImageView()
                // Swaps happen only when both cards are visible; otherwise the loop just waits for
                // the next round.
                if (videoView != null && videoView.visibility == View.VISIBLE && imageView != null && imageView.visibility == View.VISIBLE) {
                    // The card at translation 0 is the front one. For example, with the video at 0
                    // and the image at 30, the video slides from 0 to −30 while the image rises
                    // from 30 to 0.
                    val (visibleView, invisibleView) = if (videoView.translationY != 0f) {
                        imageView to videoView
                    } else {
                        videoView to imageView
                    }
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.addUpdateListener { animation ->
                        visibleView.translationY = offset * -(animation.animatedValue as Float)
                        visibleView.invalidate()
                        invisibleView.translationY = offset * (1 - (animation.animatedValue as Float))
                        invisibleView.invalidate()
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // At the end the former front card jumps to offset below, so the next
                            // round picks the other card as front. Cancelling applies the same
                            // final positions.
                            visibleView.translationY = offset
                            invisibleView.translationY = 0f
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            visibleView.translationY = offset
                            invisibleView.translationY = 0f
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    animator.duration = 300
                    animator.start()
                }
                delay(5000)
            }
        }
    }

    private fun cancelAutoSwitchJob() {
        // Setting job to null afterwards makes the next start create a fresh loop.
        if (job != null && job?.isActive == true) {
            job?.cancel()
        }
        job = null
    }

    companion object {
        const val LOG_TAG: String = "HomeFloatViewDelegate"
        /**
         * Every EasyFloat call in this class uses this tag to find the same float.
         */
        const val VIEW_TAG: String = "HomeFloatViewTag"
    }
}
