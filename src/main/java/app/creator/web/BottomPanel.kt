/*
 * Drives a bottom panel under a video creation screen that switches between a keyboard tab, a
 * camera tab and a collapsed state. Clicks and outside requests go through switchBottomPanelTab,
 * which checks the disabled list, copies any request values into the fragment's view model and
 * then posts the chosen tab to currentBottomPanelButton. The observer registered in setVisible
 * reacts to that tab: it updates icon selection, shows or dismisses the keyboard, animates the
 * content height and shows the tab's child fragment. When the height animation ends,
 * bottomPanelShow is posted, and its observer tells the fragment the panel was shown, with the
 * header height in dp, or that it was hidden.
 */
package app.creator.web

import android.animation.Animator
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.log.CreatorProvider
import app.log.Logger
import app.ui.context.DisplayConfig
import app.ui.display.dpToPxRounded
import app.util.mainHandler
import app.util.observeWhenChanged as observeIgnoreInitValue
import app.util.pxToDp
import app.util.postIfChanged
import app.util.setOrPostValue
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.animateTo
import com.pelneren.moss.common.util.applyPaddingDp
import com.pelneren.moss.common.util.fadeOut
import creator.motion.DisabledOption
import creator.motion.MotionOptionSession
import creator.motion.MotionType
import creator.motion.TabOption
import creator.panel.bean.OnCreatePanelDidShowResp
import creator.panel.bean.ShowCreatePanelReq

class BottomPanel(val fragment: VideoCreateFragment) {

    /**
     * Read again on every access rather than cached, so each use goes through a null check and
     * does nothing while fragment.binding or innerPanel is null.
     */
    private val binding get() = fragment.binding?.innerPanel

    // Tabs that cannot be opened, with the message shown when one is selected.
    private val tabItems = mutableListOf<DisabledOption>()

    /**
     * Binds each icon to a tab: statusIcon to KEYBOARD, avatarImage to CAMERA and nameText to
     * NONE; does nothing if the binding is null.
     */
    fun setupViews() {
        binding?.run {
            root.setOnClickListener(::ignoreClick)
            nameText.applyPaddingDp(20f.dpToPxRounded(), 20f.dpToPxRounded(), 20f.dpToPxRounded(), 20f.dpToPxRounded())
            statusIcon.setOnClickListener { onKeyboardClick(this@BottomPanel, it) }
            avatarImage.setOnClickListener { onCameraClick(this@BottomPanel, it) }
            nameText.setOnClickListener { onNoneClick(this@BottomPanel, it) }
        }
    }

    /**
     * Showing registers both observers on the view lifecycle; hiding removes every observer this
     * lifecycle owner has on those two LiveData values.
     */
    fun setVisible(show: Boolean) {
        fragment.run {
            if (show) {
                this@BottomPanel.binding?.root?.isVisible = true
                // The initial value is skipped, so only a tab posted after this point drives the
                // panel.
                viewModel.currentBottomPanelButton.observeIgnoreInitValue(viewLifecycleOwner) {
                    onCurrentButtonChanged(this@BottomPanel, fragment, it)
                }
                viewModel.bottomPanelShow.observeIgnoreInitValue(viewLifecycleOwner) {
                    Logger.logDebug("BottomPanelDelegate") { describeVisibility(it) }
                    if (it) {
                        // Posted to the header view so the header height is read later on the main
                        // thread rather than inside this observer callback.
                        this@BottomPanel.binding?.headerLayout?.post { applyPanelHeight(fragment, this@BottomPanel) }
                    } else {
                        this@BottomPanel.binding?.headerLayout?.post { hidePanel(fragment) }
                    }
                }
            } else {
                this@BottomPanel.binding?.root?.isVisible = false
                viewModel.currentBottomPanelButton.removeObservers(viewLifecycleOwner)
                viewModel.bottomPanelShow.removeObservers(viewLifecycleOwner)
            }
        }
    }

    /**
     * Keyboard appearance forces the KEYBOARD tab and starts the height animation at once, without
     * waiting for the tab observer's 200 ms delay.
     */
    fun doOnKeyboardShown() {
        Logger.logInfo(CreatorProvider.INSTANCE, "BottomPanelImpl") { describeKeyboardShown(fragment) }
        fragment.switchBottomPanelTab(MotionType.KEYBOARD, null)
        animatePanelHeight(computeTabHeight(MotionType.KEYBOARD, fragment))
    }

    fun doOnKeyboardHidden() {
        Logger.logInfo(CreatorProvider.INSTANCE, "BottomPanelImpl") { describeKeyboardHidden(fragment) }
        // Only a keyboard-tab panel collapses when the keyboard goes away; if the camera tab
        // closed the keyboard through dismissKeyboard, the panel stays on CAMERA.
        if (fragment.viewModel.currentBottomPanelButton.value != MotionType.KEYBOARD) return

        fragment.switchBottomPanelTab(MotionType.NONE, null)
    }

    /**
     * Steps run in a fixed order: refresh the camera's disabled state from param, reject a
     * disabled tab, copy the request values into the view model, and post the tab last.
     */
    fun switchBottomPanelTab(tab: MotionType, param: ShowCreatePanelReq?) {
        Logger.logInfo(CreatorProvider.INSTANCE, "BottomPanelImpl") { describeTabSwitch(tab, param) }

        updateCameraTab(param)
        val disabledOption = tabItems.find { it.type == tab }
        // A disabled tab leaves the current tab and every view model value untouched; an empty
        // message blocks it silently.
        if (disabledOption != null) {
            if (disabledOption.disableMsg.isNotEmpty()) {
                ResourceUtils.showToast(disabledOption.disableMsg)
            }
            return
        }

        param?.modelId?.let { modelId ->
            fragment.viewModel.errorMessage.postIfChanged(modelId)
        }
        // A camera option with an id stores a new MotionOptionSession on the fragment before the
        // option itself is published as the selection.
        param?.cameraOption?.let { option ->
            option.id?.let { id ->
                fragment.monitorListener = MotionOptionSession(id)
            }
            fragment.viewModel.getSelectionLiveData().setOrPostValue(option)
        }
        param?.settingOption?.let { resultOption ->
            fragment.viewModel.resultLiveData.postIfChanged(resultOption)
        }

        fragment.viewModel.currentBottomPanelButton.postIfChanged(tab)
    }

    /**
     * Only a request carrying a camera option changes the list. The old CAMERA entry is removed
     * first, so at most one exists; for example enable=false with disableText=null adds an entry
     * with an empty message, blocking CAMERA without a toast, and a later request with enable=true
     * removes it.
     */
    private fun updateCameraTab(param: ShowCreatePanelReq?) {
        val cameraOption = param?.cameraOption ?: return
        tabItems.removeIf { it.type == MotionType.CAMERA }
        if (!cameraOption.enable) {
            tabItems.add(DisabledOption(MotionType.CAMERA, cameraOption.disableText ?: ""))
        }
    }

    /**
     * A positive height counts as opening: the header shows unless the current tab is NONE, and
     * bottomPanelShow becomes true when the animation ends. Zero collapses, and the end callback
     * hides the header and posts false.
     */
    private fun animatePanelHeight(targetHeight: Int) {
        val selectedTab = fragment.viewModel.currentBottomPanelButton.value

        if (targetHeight > 0) {
            binding?.headerLayout?.isVisible = selectedTab != MotionType.NONE
            binding?.contentLayout?.run {
                animateTo(targetHeight, onEnd = { onShowAnimationEnd(fragment, it) })
            }
        } else {
            binding?.contentLayout?.run {
                animateTo(targetHeight, onEnd = { onHideAnimationEnd(this@BottomPanel, fragment, it) })
            }
        }
    }

    /**
     * Hides the keyboard only when it is open, using the activity's window.
     */
    private fun dismissKeyboard(fragment: VideoCreateFragment) {
        if (!fragment.isKeyboardOpen()) return

        fragment.hideKeyboard(fragment.requireActivity().window)
    }

    private fun showPanel(fragment: VideoCreateFragment) {
        // Does nothing while the keyboard is open; otherwise requests focus and resets swipe-back
        // to the fragment's default.
        if (fragment.isKeyboardOpen()) return

        fragment.requestFocus()
        fragment.isSwipeBackEnabled = this.fragment.swipeBackDefault()
    }

    /**
     * The fragment serves as the DisplayConfig. KEYBOARD gets at least 1 dp, so an unknown
     * keyboard height of 0 still counts as opening in animatePanelHeight; CAMERA gets at least
     * PANEL_HEIGHT, so a 900 px keyboard gives max(900, PANEL_HEIGHT) and no known height gives
     * PANEL_HEIGHT.
     */
    private fun computeTabHeight(tab: MotionType, config: DisplayConfig): Int = when (tab) {
        MotionType.KEYBOARD -> config.resolveKeyboardHeight().coerceAtLeast(1f.dpToPxRounded())
        MotionType.CAMERA -> config.resolveKeyboardHeight().coerceAtLeast(PANEL_HEIGHT)
        MotionType.NONE -> 0
    }

    // Hides every visible child fragment, then shows or adds the fragment of the selected tab.
    private fun showTabFragment(fragment: VideoCreateFragment, tab: MotionType) {
        // Without a container no fragment is hidden or shown.
        val container = binding?.badgeFrame ?: return
        fragment.childFragmentManager.run {
            // Each hide is its own transaction, committed separately.
            fragments.forEach { f ->
                if (f.isHidden) return@forEach
                beginTransaction().hide(f).commit()
            }

            when (tab) {
                MotionType.CAMERA -> {
                    val cameraTab = TabOption.TabCamera
                    // The tag lets the camera fragment be created once and shown again on later
                    // visits instead of being added again.
                    val existing = findFragmentByTag(cameraTab.tag)
                    if (existing != null) {
                        commit { show(existing) }
                    } else {
                        commit {
                            val newFragment = cameraTab.createFragment(Any())
                            add(container.id, newFragment, cameraTab.tag)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        // Consumes clicks on the panel so they do not reach the views below it.
        private fun ignoreClick(v: View) {
        }

        private fun onKeyboardClick(panel: BottomPanel, v: View) {
            panel.switchBottomPanelTab(MotionType.KEYBOARD, null)
        }

        private fun onCameraClick(panel: BottomPanel, v: View) {
            panel.switchBottomPanelTab(MotionType.CAMERA, null)
        }

        private fun onNoneClick(panel: BottomPanel, v: View) {
            panel.switchBottomPanelTab(MotionType.NONE, null)
        }

        private fun describeVisibility(it: Boolean) = "bottomPanelShow:$it"

        /**
         * Reports the header height converted from px to dp, or 0 when the header is missing.
         */
        private fun applyPanelHeight(fragment: VideoCreateFragment, panel: BottomPanel) {
            fragment
                .onCreatePanelDidShow(OnCreatePanelDidShowResp((panel.binding?.headerLayout?.height?.toFloat() ?: 0f).pxToDp()))
        }

        private fun hidePanel(fragment: VideoCreateFragment) {
            fragment.onCreatePanelDidHide()
        }

        /**
         * Called for each tab posted after setVisible(true); null takes no branch in the when
         * below but still clears both icons and restores the content view.
         */
        private fun onCurrentButtonChanged(panel: BottomPanel, fragment: VideoCreateFragment, tab: MotionType?) {
            Logger.logInfo(CreatorProvider.INSTANCE, "BottomPanelImpl") { describeCurrentButton(tab) }
            panel.binding?.statusIcon?.isSelected = tab == MotionType.KEYBOARD
            panel.binding?.avatarImage?.isSelected = tab == MotionType.CAMERA

            val contentView = panel.binding?.contentLayout
            // The keyboard tab fades the content out over 200 ms; other tabs restore full opacity
            // and visibility at once, since an earlier fade may have left it invisible.
            if (tab == MotionType.KEYBOARD) {
                if (contentView != null) {
                    contentView.fadeOut(200L) { contentView.isInvisible = true }
                }
            } else {
                contentView?.alpha = 1f
                contentView?.isInvisible = false
                fragment.requestBlur()
            }

            when (tab) {
                MotionType.KEYBOARD -> {
                    panel.showPanel(fragment)
                    // Delayed by the same 200 ms as the fade, so the height change and fragment
                    // switch follow the fade-out.
                    mainHandler.postDelayed({
                        panel.animatePanelHeight(panel.computeTabHeight(MotionType.KEYBOARD, fragment))
                        panel.showTabFragment(fragment, tab!!)
                    }, 200L)
                }

                MotionType.CAMERA -> {
                    // The camera replaces the keyboard, so the keyboard is dismissed before the
                    // panel grows to the camera height.
                    panel.dismissKeyboard(fragment)
                    panel.animatePanelHeight(panel.computeTabHeight(MotionType.CAMERA, fragment))
                    panel.showTabFragment(fragment, tab!!)
                }

                MotionType.NONE -> {
                    panel.dismissKeyboard(fragment)
                    panel.animatePanelHeight(panel.computeTabHeight(MotionType.NONE, fragment))
                }

                else -> {}
            }
        }

        private fun describeCurrentButton(tab: MotionType?) = "currentBottomPanelButton.observeIgnoreInitValue btn:$tab"

        private fun describeTabSwitch(tab: MotionType, param: ShowCreatePanelReq?) = "switchBottomPanelTab tab:$tab param:$param "

        /**
         * The bottomPanelShow observer registered in setVisible turns this into the fragment's
         * did-show call.
         */
        private fun onShowAnimationEnd(fragment: VideoCreateFragment, it: Animator) {
            fragment.viewModel.bottomPanelShow.postIfChanged(true)
        }

        private fun onHideAnimationEnd(panel: BottomPanel, fragment: VideoCreateFragment, it: Animator) {
            panel.binding?.headerLayout?.isVisible = false
            fragment.viewModel.bottomPanelShow.postIfChanged(false)
        }

        private fun describeKeyboardHidden(fragment: VideoCreateFragment) = "doOnKeyboardHidden currentBottomPanelButton:${fragment.viewModel.currentBottomPanelButton.value}"

        private fun describeKeyboardShown(fragment: VideoCreateFragment) = "doOnKeyboardShown currentBottomPanelButton:${fragment.viewModel.currentBottomPanelButton.value}"
    }
}
