/*
 * Shows a short text message in a dialog that does not block the screen and closes itself after
 * two seconds. The companion show() drops blank text, schedules ResourceUtils.dismissDialogs to
 * run once when the activity stops, and passes the text and top margin through the fragment
 * arguments. onViewCreated reads those arguments lazily and places the window either centered or
 * top-centered. It then posts the auto-dismiss on the title view, so without a binding the timer
 * never runs.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.FooterBinding
import app.util.AppFrontBackHelper
import app.util.runOnceOnStop
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.dismissSafely

/**
 * 通用Toast提示dialogFragment
 */
class ToastDialogFragment : BaseDialogFragment() {

    override val layoutId: Int = ThemeRes.Layout.commonToast

    private val contentText : String? by lazy {
        readContent(this)
    }

    private val marginTop by lazy {
        readMarginTop(this)
    }

    public override fun getTheme(): Int = ThemeRes.Style.toastDialog

    public override fun getBinding(): FooterBinding? = super.getBinding() as? FooterBinding

    override fun bindView(view: View): ViewBinding = FooterBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            setCancelable(false)
            // A positive margin becomes a pixel offset from the top edge. The default -1, or 0
            // when there are no arguments, keeps the window centered. For example, marginTop 120
            // puts the toast top-centered, 120 px down.
            if (marginTop > 0) {
                window?.attributes?.y = marginTop
            }
            // Touches outside the toast go to the window behind it. Because the window cannot take
            // focus, it gets no key input. The screen underneath stays usable while the toast is
            // up.
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            if (marginTop > 0) {
                window?.setGravity(android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.TOP)
            } else {
                window?.setGravity(android.view.Gravity.CENTER)
            }
            setOnKeyListener(BackKeyListener())

        }
        getBinding()?.title?.setText(contentText)
        getBinding()?.title?.postDelayed({ dismissDialog(this@ToastDialogFragment) }, AUTO_DISMISS_DELAY_MS)
    }

    /**
     * Returns true for the back key and passes it to the activity that AppFrontBackHelper reports
     * as current. Other keys return false and get the dialog's default handling.
     */
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            if (i == KeyEvent.KEYCODE_BACK) {
                AppFrontBackHelper.getCurrentActivity()?.onBackPressed()
                return true
            } else {
                return false
            }
        }
    }

    companion object {
        const val TAG = "CommonToastDialogFragment"

        const val KEY_CONTENT = "CONTENT_KEY"

        const val KEY_MARGIN_TOP = "MARGIN_TOP"

        const val AUTO_DISMISS_DELAY_MS = 2000L

        private fun readContent(f: ToastDialogFragment): String? = f.arguments?.getString(KEY_CONTENT, "")
        /**
         * Gives -1 when the key is absent and 0 when the fragment has no arguments; onViewCreated
         * treats both as no margin.
         */
        private fun readMarginTop(f: ToastDialogFragment): Int = f.arguments?.getInt(KEY_MARGIN_TOP, -1) ?: 0

        private fun dismissDialog(f: ToastDialogFragment) {
            f.dismissSafely()
        }

        private fun dismissPending(fragmentActivity: FragmentActivity) {
            ResourceUtils.dismissDialogs(fragmentActivity)
        }

        /**
         * @param content toast的提示文本
         * @param fragmentActivity 显示toast的activity
         * @param marginTop 距离顶部的距离
         */
        fun show(content: String, fragmentActivity: FragmentActivity, marginTop: Int = -1) {
            if (content.isBlank()) {
                return
            }
            // This is registered before the toast is shown, and the cleanup runs once when the
            // activity stops.
            fragmentActivity.runOnceOnStop { dismissPending(fragmentActivity) }
            val dialog = ToastDialogFragment()
            dialog.arguments = bundleOf(KEY_CONTENT to content, KEY_MARGIN_TOP to marginTop)
            dialog.show(fragmentActivity.supportFragmentManager, TAG)
        }
    }

}
