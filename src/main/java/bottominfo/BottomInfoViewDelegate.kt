/*
 * Moves the video up and down in step with a bottom info dialog by turning bottom-sheet slide
 * offsets into the view model's videoMarginBottom. The bind extension must run first, because it
 * sets the lateinit fragment that every other method reads. measurePlayer and bind record the
 * player's on-screen top and bottom, and SheetCallback.onSlide later reads them. onShow plays an
 * entry animation and opens the dialog, and when the dialog's view is destroyed animateToHidden
 * plays the exit animation. Both animations and the real sheet send offsets through the same
 * SheetCallback, which also stores the latest offset in progress.
 */
package bottominfo

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.AppHolder
import com.pelneren.moss.business.detail.impl.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelneren.moss.common.util.doOnPreDraw
import com.pelneren.moss.common.util.getScreenHeight
import com.pelneren.moss.common.util.getStatusBarHeightF
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.screenBottom
import com.pelneren.moss.common.util.screenTop
import com.pelneren.moss.common.util.whenResumed
import detail.videoaction.BottomInfoContract
import detail.DetailInfoDialogArgs
import detail.DetailVideoInfoDialog
import app.event.Event
import app.util.orDefault
import app.util.runOnDestroy
import app.log.Logger
import video.detail.VideoDetailItemFragment
import video.detail.playerSurfaceView
import video.detail.bottomInfoLayout

/**
 * The delegate to handle the video detail item's bottom information view with bottom info dialog.
 */
internal class BottomInfoViewDelegate : BottomInfoContract.Host {
    /**
     * These are screen coordinates in pixels, captured before a draw. They stay 0 until a
     * measurement has run, and a null screen edge is also stored as 0.
     */
    var playerBottom: Int = 0
    var playerTop: Int = 0

    lateinit var fragment: VideoDetailItemFragment
    /**
     * Holds the last offset passed to onSlide, so animateToHidden starts from wherever the sheet
     * or the entry animation left off.
     */
    var progress = 0f
    /**
     * Keeps the running animation so onStateChanged can cancel it when the user starts dragging
     * the sheet.
     */
    var animator: ValueAnimator? = null

    /**
     * The same instance is handed to the dialog, so real sheet movement and the animations share
     * one margin calculation.
     */
    private val sheetCallback = SheetCallback()

    /**
     * Needs the fragment's config to be loaded already, because the feed item is read with !!,
     * which throws if the value is null.
     */
    override fun onShow() {
        Event("detail_click").trackFragment(fragment)
        // Runs from -0.5 to 0 over 300 ms, linearly. In onSlide, that moves the portrait margin
        // from half of its full distance up to the full distance.
        val newAnimator = ValueAnimator.ofFloat(-0.5f, 0.0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener(::onOffsetAnimated)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (fragment.isFragmentActive()) {
                                sheetCallback.onSlide(fragment.requireView(), 0f)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            })
        }
        newAnimator.start()
        this.animator = newAnimator
        val manager = fragment.childFragmentManager
        val feedItem = fragment.viewModel.configFlow.value!!.feedItem()
        val sceneName = fragment.viewModel.sceneName()
        val dialog = DetailVideoInfoDialog.newInstance(
            manager,
            DetailInfoDialogArgs(feedItem, sceneName),
            sheetCallback
        )
        // After the dialog resumes, the hide animation is tied to the destruction of the dialog's
        // view, so closing the dialog plays the exit animation.
        dialog.whenResumed { runOnViewLifecycle(dialog) { animateToHidden() } }
    }

    /**
     * Reads the surface view's screen edges just before it draws, when its layout is final. Does
     * nothing if the fragment has no binding.
     */
    override fun measurePlayer() {
        fragment.binding?.apply {
            playerSurfaceView.doOnPreDraw {
                playerBottom = playerSurfaceView.screenBottom.orDefault(0)
                playerTop = playerSurfaceView.screenTop.orDefault(0)
                Logger.logDebug("VideoDetailItemFragment") { "playerBottom:$playerBottom--playerTop:$playerTop" }
                true
            }
        }
    }

    /**
     * Only in landscape does this observe paging. On each paging change it re-reads the bounds of
     * the pager's video container, which replaces the values from measurePlayer.
     */
    override fun VideoDetailItemFragment.bind() {
        this@BottomInfoViewDelegate.fragment = this
        viewModel.isLandscapeFlow.value?.let { isLandscape ->
            if (isLandscape) {
                viewModel.pagingFlow.observe(viewLifecycleOwner) { _ ->
                    binding?.let { binding ->
                        val pagerView =
                            binding.pager?.findViewById<View>(R.id.video_container)
                        pagerView?.doOnPreDraw {
                            playerBottom = pagerView.screenBottom.orDefault(0)
                            playerTop = pagerView.screenTop.orDefault(0)
                            true
                        }
                    }
                }
            }
        }
    }


    /**
     * Defers the block until the dialog's view lifecycle is destroyed, rather than the fragment's
     * own lifecycle.
     */
    private fun runOnViewLifecycle(dialog: DetailVideoInfoDialog, block: () -> Unit) {
        dialog.viewLifecycleOwner.runOnDestroy { onDialogClosed(block) }
    }

    private fun onDialogClosed(block: () -> Unit) {
        Logger.logDebug("VideoDetailItemFragment") { "弹窗关闭了" }
        block()
    }

    /**
     * Skips the update when the fragment is not active, because requireView throws if there is no
     * view.
     */
    private fun onOffsetAnimated(it: ValueAnimator) {
        if (fragment.isFragmentActive()) {
            sheetCallback.onSlide(fragment.requireView(), it.animatedValue as Float)
        }
    }

    private fun onProgressUpdate(it: ValueAnimator) {
        if (fragment.isFragmentActive()) {
            sheetCallback.onSlide(fragment.requireView(), it.animatedValue as Float)
        }
    }

    /**
     * Animates from the stored progress down to -1 over 300 ms. At -1, the factor (1 +
     * slideOffset) in onSlide becomes 0, so the margin returns to 0.
     */
    private fun animateToHidden() {
        val newAnimator = ValueAnimator.ofFloat(progress, -1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener(::onProgressUpdate)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (fragment.isFragmentActive()) {
                                sheetCallback.onSlide(fragment.requireView(), 1f)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            })
        }
        newAnimator.start()
        this.animator = newAnimator
    }

    inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * For a portrait video, distance is (playerBottom minus the target bottom line) scaled by
         * (1 + slideOffset). Otherwise it is (playerTop minus status bar) times (1 + slideOffset)
         * times 1.7. The result is written to videoMarginBottom.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            fragment.binding?.let { binding ->
                progress = slideOffset
                val isPortrait = isPortraitVideo(fragment)
                val distance = if (isPortrait) {
                    val bottom = playerBottom.toDouble()
                    val h = getScreenHeight(fragment.requireContext())
                    // Example: screen height 2000, info layout 200, status bar 50. That gives 2000
                    // - 1300 + 200 - 50 = 850. With playerBottom 1200, diff is 350, so the
                    // distance is 350 at offset 0, 175 at -0.5 and 0 at -1.
                    val videoBottomH = h - getScreenHeight(AppHolder.get().context()) * 0.65 +
                        binding.bottomInfoLayout.root.measuredHeight
                    val diff = bottom - (videoBottomH - getStatusBarHeightF(fragment.requireContext()))
                    (diff * (1 + slideOffset)).toInt()
                } else ((playerTop - getStatusBarHeightF(fragment.requireContext())) * (1 + slideOffset) * 1.7).toInt()
                fragment.viewModel.videoMarginBottom.value = distance
                Logger.logDebug("VideoDetailItemFragment") {
                    if (isPortrait) "纵向viewModel.videoMarginBottom.value:${fragment.viewModel.videoMarginBottom.value}--playerTop:$playerTop" else "横向viewModel.videoMarginBottom.value:${fragment.viewModel.videoMarginBottom.value}-playerTop:$playerTop"
                }
            }
        }


        /**
         * State 1 is BottomSheetBehavior.STATE_DRAGGING. A user drag stops any running show or
         * hide animation, so the two do not fight over the offset.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                1 -> {
                    animator?.cancel()
                    animator = null
                }
            }
        }

        /**
         * In landscape, this decides from the feed item's aspect ratio string, and a missing
         * string counts as "1:1", which is not portrait. Otherwise the video ratio is compared
         * with 1.0: a ratio of 0.5 counts as portrait, and a null ratio falls to orDefault(1).
         */
        fun isPortraitVideo(fragment: VideoDetailItemFragment): Boolean {
            return if (fragment.viewModel.isLandscapeFlow.value == true) {
                isPortraitRatio(
                    fragment.viewModel.configFlow.value?.feedItem()?.video?.aspectRatio.orDefault(
                        "1:1"
                    )
                )
            } else {
                (fragment.viewModel.videoRatioFlow.value?.compareTo(1.toDouble())).orDefault(1) < 0
            }
        }

        /**
         * "9:16" gives true. "16:9", "1:1", "a:b" and "9:16:1" all give false, because the check
         * needs exactly two integer parts with width smaller than height.
         */
        fun isPortraitRatio(aspectRatio: String): Boolean {
            val ratio = aspectRatio.split(":")
            return if (ratio.size == 2) {
                val width = ratio[0].toIntOrNull() ?: return false
                val height = ratio[1].toIntOrNull() ?: return false
                width < height
            } else {
                false
            }
        }


    }
}
