/*
 * Builds a confirm dialog whose views stay as the layout inflates them, apart from the content
 * setup in init and a negative button that is made visible when the layout has one. Setters change
 * only text, color, size or gravity and return the dialog for chaining, and none of them changes
 * visibility. onStart sets the width again on each show.
 */
package dialog

import app.util.dpToPxInt
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelneren.moss.common.util.ThemeRes

/**
 * 主动弹出的用户Dialog
 */
class CommonConfirmLegacyDialog(
    context: Context,
) : Dialog(context, ThemeRes.style.commonDialog) {
    init {
        setContentView(ThemeRes.layout.commonConfirmLegacyDialog)
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            gravity = Gravity.CENTER
            highlightColor = Color.TRANSPARENT
            // Link movement lets ClickableSpan text react to taps, and the transparent highlight
            // keeps tapped links untinted.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(ThemeRes.id.dialogPositive).apply {
        }
        // The nullable lookup and safe call let a layout without a negative button get through
        // init without throwing.
        findViewById<TextView?>(ThemeRes.id.dialogNegative)?.apply {
            visibility = View.VISIBLE
        }
    }

    fun setDismissible(dismissible: Boolean) : CommonConfirmLegacyDialog {
        // Back-press cancel and outside-touch cancel share this flag, so false leaves the dialog
        // to be dismissed from code.
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
        return this@CommonConfirmLegacyDialog
    }

    fun setNegativeText(string: String) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogNegative).apply {
            text = string
        }
        return this@CommonConfirmLegacyDialog
    }

    fun setPositiveText(string: String) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogPositive).apply {
            text = string
        }
        return this@CommonConfirmLegacyDialog
    }

    fun setPositiveTextColor(color: Int) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogPositive).apply {
            setTextColor(color)
        }
        return this@CommonConfirmLegacyDialog
    }

    fun setContentTextSize(size: Int) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            // The value is read as sp, so 14 gives 14sp text.
            setTextSize(size.toFloat())
        }
        return this@CommonConfirmLegacyDialog
    }

    fun setContentTextColor(color: Int) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            setTextColor(color)
        }
        return this@CommonConfirmLegacyDialog
    }

    fun setContent(string: CharSequence?, gravity: Int = Gravity.CENTER) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            text = string
            // Gravity defaults to Gravity.CENTER, so a call without it resets any earlier
            // alignment to centered.
            this.gravity = gravity
        }
        return this@CommonConfirmLegacyDialog
    }

    /**
     * Positive reports true and negative reports false. The callback is responsible for dismissing
     * the dialog when that is needed.
     */
    fun setOnResultListener(click: (CommonConfirmLegacyDialog, result: Boolean) -> Unit) : CommonConfirmLegacyDialog {
        findViewById<View>(ThemeRes.id.dialogPositive).apply {
            setOnClickListener {
                click(this@CommonConfirmLegacyDialog, true)
            }
        }
        findViewById<View>(ThemeRes.id.dialogNegative).apply {
            setOnClickListener {
                click(this@CommonConfirmLegacyDialog, false)
            }
        }
        return this@CommonConfirmLegacyDialog
    }

    fun setTitleText(string: String) : CommonConfirmLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogTitle).apply {
            text = string
        }
        return this@CommonConfirmLegacyDialog
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            // This runs on every show. It zeroes the decor padding and sets the width from
            // 280f.dpToPxInt(), while the height wraps the content.
            dialogWindow.setLayout(280f.dpToPxInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
