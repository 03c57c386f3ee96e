/*
 * Provides a base for bottom-sheet dialog fragments: the layout is inflated, its binding is kept
 * in a ViewBindingHolder, and the view is then passed to initViews. When the dialog is created,
 * the sheet's behavior is made non-hideable and non-cancelable if isHideable is false, and
 * expanded if shouldExpandOnShow returns true. onCreate registers deferred steps: attaching a
 * slide and state callback through whenResumed, and applying sheetHeight and calling onDialogShown
 * through runOnceOnStart. A PageStateContext drives the loading dialog shown over the sheet.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.paging.LoadingState
import app.paging.PageViewModel
import app.ui.context.PageStateContext
import app.ui.context.ViewBinder
import app.ui.context.ViewBindingHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelneren.moss.common.ui.bottomsheet.SheetDialog
import com.pelneren.moss.common.ui.bottomsheet.SheetDialogFragment
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.simpleClassName
import com.pelneren.moss.common.util.whenResumed
import app.log.Logger
import app.util.runOnceOnStart

abstract class BaseBottomSheetDialogFragment : SheetDialogFragment() {

    companion object {
        const val MATCH_PARENT: Int = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 打开BottomSheetDialog的时候，是否需要立即展开
     */
    open fun shouldExpandOnShow(): Boolean {
        // Returns the private expandOnShow flag; onStateChanged reads this method again while the
        // sheet is dragged, so an override affects both opening and dragging.
        return expandOnShow
    }

    /**
     * Whether this bottom sheet can hide when it is swiped down.
     */
    open val isHideable get() = hideable

    /**
     * Applied to the sheet container by applyDefaultHeight through setSheetHeight; WRAP_CONTENT
     * lets the container size itself to its content.
     */
    open val sheetHeight get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 创建Dialog的时候，是否立即展开
     */
    private var expandOnShow = false

    private val hideable = true

    /**
     * setSheetHeight treats PEEK_HEIGHT_AUTO as a signal to use the fragment view's measured
     * height as the peek height instead of this value.
     */
    open val peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

    /** The layout that onCreateView inflates. */
    abstract fun getLayoutId(): Int

    /** Makes the view binding of the inflated layout. */
    abstract fun createBinding(view: View): ViewBinding

    open val viewModel: PageViewModel by viewModels()

    private val bindingHolder = ViewBindingHolder()

    /** The binding made by createBinding, held while the view exists. */
    open fun getBinding(): ViewBinding? = bindingHolder.getDialog()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // createBinding runs on the freshly inflated view and is also passed as a ViewBinder,
        // together with viewLifecycleOwner, which is the view's own lifecycle rather than the
        // fragment's.
        bindingHolder.setupView(ViewBinder { createBinding(it) }, createBinding(view), viewLifecycleOwner)
        return view
    }

    /** Shows this sheet over the fragment (in its child fragment manager). */
    fun showDialog(fragment: Fragment, tag: String?) {
        showDialog(fragment.childFragmentManager, tag)
    }

    /** Shows this sheet unless the manager has already saved its state. */
    fun showDialog(manager: FragmentManager, tag: String?) {
        // Calling show() after the manager has saved its state would make the commit throw
        // IllegalStateException, so in that case the call is dropped and the sheet is not shown.
        if (!manager.isStateSaved) {
            show(manager, tag)
        }
    }

    /** Sets up the views once the view is created. */
    open fun initViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Only a SheetDialog exposes behavior, so any other dialog from the superclass is
            // returned unchanged.
            if (this is SheetDialog) {
                if (!this@BaseBottomSheetDialogFragment.isHideable) {
                    this.behavior.isHideable = false
                    // Swipe-to-hide and cancelation are switched off together when the sheet must
                    // not hide.
                    this.setSheetCancelable(false)
                }
                if (shouldExpandOnShow()) {
                    // Setting the state before the dialog is shown makes the sheet open fully
                    // expanded instead of at its peek height.
                    this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Logs slide offsets and state changes; attachBottomSheetCallback adds it to the behavior of
     * the sheet container.
     */
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

        // 滑动时bottomSheet的高度与滑动的百分比
        private fun getSlideMessage(curHeight: Int, slideOffset: Float) =
            "curHeight:$curHeight--slideOffset:$slideOffset"

        private fun getStateMessage(newState: Int) =
            "newState:$newState"

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val curHeight = bottomSheet.measuredHeight
            Logger.logDebug(this.simpleClassName()) { getSlideMessage(curHeight, slideOffset) }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            // When expansion is required, the start of a drag is answered by forcing
            // STATE_EXPANDED again, so the sheet does not settle at a partial position.
            if (shouldExpandOnShow() && newState == BottomSheetBehavior.STATE_DRAGGING) {
                (dialog as? SheetDialog)?.behavior?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            Logger.logDebug(this.simpleClassName()) { getStateMessage(newState) }

        }
    }

    private fun attachBottomSheetCallback() {
        // The sheet container is the parent of the fragment view; if there is no view yet or the
        // parent is not a FrameLayout, no callback is attached.
        val container = (view?.parent as? FrameLayout)

        container?.let { BottomSheetBehavior.from(it).addBottomSheetCallback(bottomSheetCallback) }

    }

    fun setSheetHeight(height: Int) {
        val sheetDialog = dialog as? SheetDialog
        // Changes the height of the design_bottom_sheet container in place; if the dialog or the
        // container is absent, the height is left as it is.
        sheetDialog?.delegate?.findViewById<View>(
            ThemeRes.Id.design_bottom_sheet
        )?.layoutParams?.apply {
            this.height = height
        }
        // 下一次绘制前，按测量高度或指定值设置peekHeight
        view?.doOnPreDraw {
            // For example, with peekHeight left at PEEK_HEIGHT_AUTO and a view measuring 600 px,
            // the peek becomes 600; an override of 300 gives 300 whatever the measured height.
            val isAutoPeek = peekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO
            sheetDialog?.behavior?.peekHeight =
                if (isAutoPeek) {
                    it.measuredHeight
                } else {
                    peekHeight
                }
        }
    }

    private fun applyDefaultHeight() {
        setSheetHeight(sheetHeight)
    }

    override fun getTheme(): Int = ThemeRes.Style.bottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback needs the sheet container, which is the parent of the view, so it is
        // attached from whenResumed; the height step and onDialogShown are registered after it in
        // this order.
        whenResumed { attachBottomSheetCallback() }
        runOnceOnStart { applyDefaultHeight() }
        runOnceOnStart { onDialogShown() }
    }

    /** Runs once, when the sheet is first shown. */
    open fun onDialogShown() {
    }

    private val loading = PageStateContext()

    /** Shows a loading dialog over the sheet while a request runs (after a short delay). */
    fun showLoading() {
        loading.showLoadingDialog(this, LoadingState())
    }

    /** Closes the loading dialog that [showLoading] opened. */
    fun hideLoading() {
        with(loading) { dismissLoading() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.logDebug(tag = this.simpleClassName()) { "onDismiss" }
    }

    /**
     * Fixed at true; the custom getter only returns the backing field.
     */
    override val isCancelableOutside: Boolean = true
        get() = field

}
