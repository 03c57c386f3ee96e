/*
 * Connects the fragment's view creation and keyboard events to a BottomPanel, gating both on the
 * view model's loadingState2. onViewCreated builds the panel, binds its views and mirrors
 * loadingState2 into panel visibility. While loadingState2 is true, keyboard events and tab
 * switches go to the panel; otherwise tab switches are dropped and keyboard events are reported
 * straight to the fragment.
 */
package app.creator.web

import app.log.CreatorProvider
import app.log.Logger
import app.util.pxToDp
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import creator.motion.BottomPanelContract
import creator.motion.MotionType
import creator.panel.bean.OnCreatePanelDidShowResp
import creator.panel.bean.ShowCreatePanelReq

class CreatePageBottomPanelDelegate : BottomPanelContract {

    private var fragment: VideoCreateFragment? = null
    private var bottomPanel: BottomPanel? = null

    /**
     * Until this runs, fragment and bottomPanel are null, so tab switch requests are ignored.
     */
    override fun VideoCreateFragment.onViewCreated() {
        fragment = this
        val panel = BottomPanel(this)
        panel.setupViews()
        bottomPanel = panel
        viewModel.loadingState2.observe(viewLifecycleOwner) {
            dispatchVisibility(this@CreatePageBottomPanelDelegate, it)
        }
        addShowCallback { handleShowKeyboardRequest(this@onViewCreated, this@CreatePageBottomPanelDelegate) }
        addHideCallback { handleHideKeyboardRequest(this@onViewCreated, this@CreatePageBottomPanelDelegate) }
    }

    override fun switchBottomPanelTab(tab: MotionType, param: ShowCreatePanelReq?) {
        val currentFragment = fragment
        // A missing fragment or a null state counts as not visible.
        val isVisible = currentFragment?.viewModel?.loadingState2?.value ?: false
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { describeTabVisibility(tab, isVisible, param) }
        if (!isVisible) {
            return
        }
        bottomPanel?.switchBottomPanelTab(tab, param)
    }

    companion object {
        private const val TAG = "CreatePageBottomPanelDelegate"

        private fun dispatchVisibility(delegate: CreatePageBottomPanelDelegate, it: Boolean?) {
            delegate.bottomPanel?.setVisible(it!!)
        }

        /**
         * When the panel is inactive, the keyboard height itself, converted from px to dp, is
         * reported as the shown panel height.
         */
        private fun handleShowKeyboardRequest(fragment: VideoCreateFragment, delegate: CreatePageBottomPanelDelegate) {
            if (fragment.viewModel.loadingState2.value ?: false) {
                delegate.bottomPanel?.doOnKeyboardShown()
            } else {
                val actualKeyboardHeight = fragment.resolveKeyboardHeight()
                fragment
                    .onCreatePanelDidShow(OnCreatePanelDidShowResp(actualKeyboardHeight.toFloat().pxToDp()))
            }
        }

        private fun handleHideKeyboardRequest(fragment: VideoCreateFragment, delegate: CreatePageBottomPanelDelegate) {
            if (fragment.viewModel.loadingState2.value ?: false) {
                delegate.bottomPanel?.doOnKeyboardHidden()
            } else {
                fragment.onCreatePanelDidHide()
            }
        }

        private fun describeTabVisibility(tab: MotionType, isVisible: Boolean, param: ShowCreatePanelReq?) = "switchBottomPanelTab tab:$tab visible:$isVisible param:$param "
    }
}
