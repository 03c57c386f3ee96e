package app.upgrade

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.context.PageState
import app.ui.dialog.BaseBottomSheetDialogFragment

/**
 * The sheet base UpgradeMemberDialog is written against: a [BaseBottomSheetDialogFragment] told
 * by its layout ([layoutRes]), whether it fills the screen ([isFullscreen]: the sheet is as tall as
 * the screen and opens expanded), and a [bindPageState] step that attaches the page state the
 * dialog implements.
 */
abstract class PageSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /** The layout of the sheet. */
    abstract val layoutRes: Int

    /** Whether the sheet fills the screen height and opens expanded. */
    open val isFullscreen: Boolean = false

    /**
     * The base asks for a layout id; subclasses give it through layoutRes.
     */
    override fun getLayoutId(): Int = layoutRes

    /**
     * MATCH_PARENT makes the sheet as tall as its parent; otherwise the base height stays.
     */
    override val sheetHeight: Int
        get() = if (isFullscreen) ViewGroup.LayoutParams.MATCH_PARENT else super.sheetHeight

    /**
     * A fullscreen sheet always opens expanded; otherwise the base decides.
     */
    override fun shouldExpandOnShow(): Boolean = isFullscreen || super.shouldExpandOnShow()

    /** Attaches this dialog's page state (when it is one) to the dialog, which holds its arguments. */
    fun bindPageState() {
        (this as? PageState<*>)?.onAttachFragment(this as Fragment)
    }
}
