package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A loading dialog: a spinner over a line of text that can change while it shows. It cannot be
 * cancelled by the user; the page that showed it dismisses it.
 */
class LoadingDialog : DialogFragment() {

    companion object {
        const val TAG = "LoadingDialog"
        private const val KEY_TEXT = "text"

        /** Shows a loading dialog with the text unless the manager has saved its state. */
        fun create(text: String?, fragmentManager: FragmentManager): LoadingDialog {
            val dialog = LoadingDialog()
            // The text is kept in the arguments so that it survives the fragment being recreated.
            dialog.arguments = bundleOf(KEY_TEXT to text)
            // show commits a transaction, which fails after the state is saved, so in that case
            // the dialog is returned without being shown.
            if (!fragmentManager.isStateSaved) {
                dialog.show(fragmentManager, TAG)
            }
            return dialog
        }
    }

    private var textView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog do not close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // This converts 16 dp to px: at density 2.0 the padding is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            textView = TextView(context).apply {
                setTextColor(Color.WHITE)
                text = arguments?.getString(KEY_TEXT).orEmpty()
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            addView(textView)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, and a clear background leaves only the spinner and
        // the text visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        // This drops the view once it is gone, and updateText then only stores the text.
        textView = null
        super.onDestroyView()
    }

    /** Replaces the text shown under the spinner. */
    fun updateText(text: String) {
        arguments?.putString(KEY_TEXT, text)
        textView?.apply {
            this.text = text
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
