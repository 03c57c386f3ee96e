/*
 * Builds a fixed-width dialog whose title, content and buttons stay hidden until their matching
 * setter is called. Each setter finds its view by id, changes it, passes it to
 * ViewAnimUtils.showView and returns the dialog, so calls can be chained. The hiding is done once
 * in init, so setters must run after construction and before the user sees the dialog.
 */
package dialog

import androidx.core.view.children
import app.util.dpToPxInt
import app.util.getDialogContentView
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelneren.moss.common.uikit.widget.CommonButton
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.ViewAnimUtils

/**
 * 主动弹出的用户Dialog
 */
class CommonActiveLegacyDialog(
    context: Context,
) : Dialog(context, ThemeRes.style.commonDialog) {
    init {
        setContentView(ThemeRes.layout.commonActiveLegacyDialog)
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            gravity = Gravity.CENTER
            highlightColor = Color.TRANSPARENT
            // Link movement lets ClickableSpan text in the content react to taps, and the
            // transparent highlight keeps a tapped link from being tinted.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // 先隐藏全部子View，调用对应的设置方法时再显示
        (getDialogContentView() as ViewGroup).children.forEach {
            ViewAnimUtils.hideGone(it)
        }
    }

    fun setDismissible(dismissible: Boolean) : CommonActiveLegacyDialog {
        // Back-press cancel and outside-touch cancel both follow this one flag, so false leaves
        // the dialog to be dismissed from code.
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
        return this@CommonActiveLegacyDialog
    }

    fun setNegativeText(string: String) : CommonActiveLegacyDialog {
        findViewById<CommonButton>(ThemeRes.id.dialogNegative).apply {
            buttonTextStr = string
            ViewAnimUtils.showView(this)
        }
        return this@CommonActiveLegacyDialog
    }

    fun setPositiveText(string: String) : CommonActiveLegacyDialog {
        findViewById<CommonButton>(ThemeRes.id.dialogPositive).apply {
            ViewAnimUtils.showView(this)
            buttonTextStr = string
        }
        return this@CommonActiveLegacyDialog
    }

    fun setPositiveTextColor(color: Int) : CommonActiveLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogPositive).apply {
            setTextColor(color)
            ViewAnimUtils.showView(this)
        }
        return this@CommonActiveLegacyDialog
    }

    fun setContentTextSize(size: Int) : CommonActiveLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            ViewAnimUtils.showView(this)
            // TextView.setTextSize(float) reads the value as sp, so 16 gives 16sp text.
            setTextSize(size.toFloat())
        }
        return this@CommonActiveLegacyDialog
    }

    fun setContentTextColor(color: Int) : CommonActiveLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            setTextColor(color)
            ViewAnimUtils.showView(this)
        }
        return this@CommonActiveLegacyDialog
    }

    fun setContent(string: CharSequence?, gravity: Int = Gravity.CENTER) : CommonActiveLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            text = string
            ViewAnimUtils.showView(this)
            this.gravity = gravity
        }
        // No other setter shows the content container.
        ViewAnimUtils.showView(findViewById<View>(ThemeRes.id.dialogContentContainer))
        return this@CommonActiveLegacyDialog
    }

    /**
     * Positive reports true and negative reports false. Both buttons are shown even when no text
     * was set for them, and the callback does not dismiss the dialog.
     */
    fun setOnResultListener(click: (CommonActiveLegacyDialog, result: Boolean) -> Unit) : CommonActiveLegacyDialog {
        findViewById<View>(ThemeRes.id.dialogPositive).apply {
            setOnClickListener {
                click(this@CommonActiveLegacyDialog, true)
            }
            ViewAnimUtils.showView(this)
        }
        findViewById<View>(ThemeRes.id.dialogNegative).apply {
            ViewAnimUtils.showView(this)
            setOnClickListener {
                click(this@CommonActiveLegacyDialog, false)
            }
        }
        return this@CommonActiveLegacyDialog
    }

    fun setTitleText(string: String) : CommonActiveLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogTitle).apply {
            ViewAnimUtils.showView(this)
            text = string
        }
        return this@CommonActiveLegacyDialog
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            // This runs on every show. It zeroes the decor view padding and sets the width from
            // 310f.dpToPxInt(), while the height wraps the content.
            dialogWindow.setLayout(310f.dpToPxInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
