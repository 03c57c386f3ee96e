/*
 * Privacy consent dialog built on BaseDialogFragment. show() creates an instance, stores the
 * DialogType name in its arguments and the two callbacks in fields, then shows it under the tag
 * PrivacyDialog. When the view is bound, the title, button and body texts are picked by type, and
 * the body gets tappable links that open the user agreement and privacy policy through a
 * PrivacyManager found by ClaymoreServiceLoader. onAgree and onDisagree only hand this dialog to
 * the callbacks; neither dismisses it, so the caller has to.
 */
package com.pelneren.moss.app

import ai.hailuo.video.R
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.BaseDialogFragment
import privacy.PrivacyManager
import privacydialog.PrivacyDialogBinding

/**
 * The splash screen's privacy dialog: FIRST asks for consent on first start, REMIND asks again
 * after a refusal. The binding sends its agree and disagree clicks to [onAgree] and [onDisagree].
 */
class DialogHelper : BaseDialogFragment() {

    enum class DialogType {
        FIRST,
        REMIND
    }

    companion object {
        private const val TAG = "PrivacyDialog"
        private const val TYPE_KEY = "TYPE_KEY"

        fun show(
            fragmentManager: FragmentManager,
            type: DialogType,
            onConfirm: (BaseDialogFragment) -> Unit,
            onCancel: (BaseDialogFragment) -> Unit
        ) {
            val dialog = DialogHelper()
            // Only the type goes into the arguments, as its enum name; the type getter turns it
            // back with valueOf.
            dialog.arguments = bundleOf(TYPE_KEY to type.name)
            dialog.onConfirm = onConfirm
            dialog.onCancel = onCancel
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * No-op defaults, so a click before show() sets the callbacks does nothing.
     */
    private var onConfirm: (BaseDialogFragment) -> Unit = {}
    private var onCancel: (BaseDialogFragment) -> Unit = {}

    override val layoutId: Int = R.layout.main_privacy_dialog

    override val cancelableDialog: Boolean = false

    /**
     * With no arguments or no TYPE_KEY the dialog acts as FIRST; a stored string that is no
     * DialogType name makes valueOf throw.
     */
    private val type: DialogType
        get() = arguments?.getString(TYPE_KEY)?.let { DialogType.valueOf(it) } ?: DialogType.FIRST

    fun onAgree() {
        onConfirm(this)
    }

    fun onDisagree() {
        onCancel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here as well as through cancelableDialog, so back presses and outside taps cannot
        // close the dialog and only the callbacks decide.
        isCancelable = false
    }

    override fun bindView(view: View): ViewBinding {
        return PrivacyDialogBinding.bind(view).apply {
            setUser(this@DialogHelper)
            // FIRST gets the dialog title, a disagree button and the first-time text; REMIND gets
            // the remind title, an exit button and the remind text. The agree button text is the
            // same for both.
            val first = type == DialogType.FIRST
            fourthTextView.setText(if (first) R.string.privacy_dialog_title else R.string.privacy_remind_title)
            firstTextView.setText(if (first) R.string.privacy_dialog_disagree else R.string.privacy_remind_exit)
            secondTextView.setText(R.string.privacy_dialog_agree)
            thirdTextView.text = content(if (first) R.string.privacy_dialog_content else R.string.privacy_remind_content)
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans
            // in the body.
            thirdTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The message followed by links to the user agreement and the privacy policy.
     */
    private fun content(messageRes: Int): CharSequence {
        // Builds message, newline, agreement link, two spaces, policy link; with a 10-character
        // message the agreement link starts at index 11.
        val builder = SpannableStringBuilder(getString(messageRes)).append("\n")
        appendLink(builder, getString(R.string.user_agreement)) { manager, context -> manager.launchUserAgreementPage(context) }
        builder.append("  ")
        appendLink(builder, getString(R.string.privacy_policy)) { manager, context -> manager.launchPrivacyPolicyPage(context) }
        return builder
    }

    private fun appendLink(
        builder: SpannableStringBuilder,
        text: String,
        open: (PrivacyManager, android.content.Context) -> Unit
    ) {
        // start is read before the append, so the span covers exactly the text just added, from
        // start to the new end.
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The PrivacyManager is looked up on each tap; if none is found the tap does
                // nothing.
                ClaymoreServiceLoader.loadFirstOrNull(PrivacyManager::class.java)?.let { open(it, widget.context) }
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
