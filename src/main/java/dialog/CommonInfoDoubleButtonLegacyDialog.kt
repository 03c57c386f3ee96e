/*
 * Builds a two-button info dialog with no setup beyond inflating its layout, so the title, content
 * and button texts come only from the chained setters. onStart sets the width on each show.
 */
package dialog

import app.util.dpToPxInt
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelneren.moss.common.util.ThemeRes

/**
 * 主动弹出的用户Dialog
 */
class CommonInfoDoubleButtonLegacyDialog(
    context: Context,
) : Dialog(context, ThemeRes.style.commonDialog) {
    init {
        setContentView(ThemeRes.layout.commonInfoDoubleButtonLegacyDialog)
    }

    fun setNegativeText(string: String) : CommonInfoDoubleButtonLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogNegative).apply {
            text = string
        }
        return this@CommonInfoDoubleButtonLegacyDialog
    }

    /**
     * Unlike the other dialogs in this package, the negative button reports true and the positive
     * button reports false. Callers must read the flag with this mapping, and the dialog is not
     * dismissed here.
     */
    fun setOnResultListener(click: (CommonInfoDoubleButtonLegacyDialog, result: Boolean) -> Unit) : CommonInfoDoubleButtonLegacyDialog {
        findViewById<View>(ThemeRes.id.dialogNegative).apply {
            setOnClickListener {
                click(this@CommonInfoDoubleButtonLegacyDialog, true)
            }
        }
        findViewById<View>(ThemeRes.id.dialogPositive).apply {
            setOnClickListener {
                click(this@CommonInfoDoubleButtonLegacyDialog, false)
            }
        }
        return this@CommonInfoDoubleButtonLegacyDialog
    }

    fun setPositiveText(string: String) : CommonInfoDoubleButtonLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogPositive).apply {
            text = string
        }
        return this@CommonInfoDoubleButtonLegacyDialog
    }

    /**
     * This takes a String rather than a CharSequence, so the content text is passed as a String.
     */
    fun setContentText(string: String) : CommonInfoDoubleButtonLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogContent).apply {
            text = string
        }
        return this@CommonInfoDoubleButtonLegacyDialog
    }

    fun setTitleText(string: String) : CommonInfoDoubleButtonLegacyDialog {
        findViewById<TextView>(ThemeRes.id.dialogTitle).apply {
            text = string
        }
        return this@CommonInfoDoubleButtonLegacyDialog
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            // On every show, the decor padding is zeroed and the width is set from
            // 280f.dpToPxInt(), with the height wrapping the content.
            dialogWindow.setLayout(280f.dpToPxInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
