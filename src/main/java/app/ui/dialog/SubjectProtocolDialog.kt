package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.sequence.ClaymoreServiceLoader
import app.ui.binding.FeedItemBinding
import com.pelneren.moss.common.uikit.widget.UiKitWidgets
import com.pelneren.moss.common.util.R

/**
 * A confirm dialog with a title, a description, a confirm and a cancel button and, when the
 * caller asks for it, a check box with a linked tip that must be ticked before confirming. It is
 * the view model of its own layout (layout_feed_item). The texts live in the arguments; the
 * callback only in a field, so after recreation the dialog closes itself.
 */
class SubjectProtocolDialog : BaseDialogFragment() {

    enum class SubjectProtocolAction {
        CONFIRM,
        CANCEL,
        CLOSE
    }

    /** Opens a scheme URL (the tip's web page) from the dialog. */
    interface DialogRouter {
        fun handleScheme(context: Context, url: String)
    }

    /** Opens a URL named by a dialog's action text. */
    interface UrlHandler {
        fun openUrl(context: Context, url: String)
    }

    companion object {
        const val TAG = "SubjectProtocolDialog"
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val CONFIRM = "confirm"
        private const val CANCEL = "cancel"
        private const val CONFIRM_STYLE = "confirmStyle"
        private const val CANCELABLE = "cancelable"
        private const val CONFIRM_DISMISS = "confirmClickDismiss"
        private const val CHECK_TIP = "checkBoxTip"
        private const val WEB_URL = "webPageUrl"
        private const val CHECK_REQUIRED = "checkRequired"

        /** A plain confirm dialog; the callback gets true for confirm, false otherwise. */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            desc: CharSequence,
            confirmContent: String,
            confirmButtonStyle: String = UiKitWidgets.ButtonStyle.PRIMARY.value,
            cancelContent: String = "",
            onResult: (Boolean) -> Unit
        ) {
            val dialog = SubjectProtocolDialog()
            // Without CANCELABLE, CONFIRM_DISMISS and CHECK_REQUIRED this dialog is cancelable,
            // closes on confirm and needs no tick.
            dialog.arguments = bundleOf(
                TITLE to title,
                DESC to desc,
                CONFIRM to confirmContent,
                CANCEL to cancelContent,
                CONFIRM_STYLE to confirmButtonStyle
            )
            // Both CANCEL and CLOSE reach the caller as false.
            dialog.onActionCallback = { onResult(it == SubjectProtocolAction.CONFIRM) }
            dialog.show(fragmentManager, TAG)
        }

        /** The protocol dialog: confirming may require the check box, whose tip opens webPageUrl. */
        fun show(
            fragManager: FragmentManager,
            title: String,
            subTitle: CharSequence,
            confirmText: String,
            cancelText: String,
            cancelable: Boolean = true,
            confirmClickDismiss: Boolean = true,
            checkBoxTip: String = "",
            webPageUrl: String = "",
            checkRequired: Boolean = false,
            onActionCallback: (SubjectProtocolAction) -> Unit
        ) {
            val dialog = SubjectProtocolDialog()
            dialog.arguments = bundleOf(
                TITLE to title,
                DESC to subTitle,
                CONFIRM to confirmText,
                CANCEL to cancelText,
                CANCELABLE to cancelable,
                CONFIRM_DISMISS to confirmClickDismiss,
                CHECK_TIP to checkBoxTip,
                WEB_URL to webPageUrl,
                CHECK_REQUIRED to checkRequired
            )
            dialog.onActionCallback = onActionCallback
            dialog.show(fragManager, TAG)
        }
    }

    /**
     * This callback is not saved with the fragment, so setupViews dismisses the dialog when it is
     * null.
     */
    var onActionCallback: ((SubjectProtocolAction) -> Unit)? = null

    override val layoutId: Int = R.layout.layout_feed_item

    override val cancelableDialog: Boolean
        get() = requireArguments().getBoolean(CANCELABLE, true)

    /**
     * Lazy so the arguments are read on first use, after show has set them.
     */
    private val checkRequired by lazy { requireArguments().getBoolean(CHECK_REQUIRED, false) }

    /** Ticked state of the check box; with no check box to tick, confirming is always allowed. */
    val checkedState: MutableLiveData<Boolean> by lazy { MutableLiveData(!checkRequired) }

    fun getTitleText(): String = requireArguments().getString(TITLE, "")

    fun getDescriptionText(): CharSequence = requireArguments().getCharSequence(DESC) ?: ""

    fun getDescriptionGravity(): Int = Gravity.CENTER

    /** The icon above the title; this dialog has none. */
    fun getIcon(): String = ""

    /** The check box tip; empty hides the check box row. */
    fun getNameText(): String = requireArguments().getString(CHECK_TIP, "")

    fun isSelectableVisible(): Boolean = getNameText().isNotEmpty()

    fun isCoverVisible(): Boolean = false

    /** The cancel button. */
    fun getPrimaryButtonText(): String = requireArguments().getString(CANCEL, "")

    /**
     * An empty cancel text hides the button. The plain show defaults it to empty.
     */
    fun isPrimaryButtonVisible(): Boolean = getPrimaryButtonText().isNotEmpty()

    /** The confirm button. */
    fun getSecondaryButtonText(): String = requireArguments().getString(CONFIRM, "")

    fun getSecondaryButtonType(): UiKitWidgets.ButtonStyle {
        val key = requireArguments().getString(CONFIRM_STYLE, UiKitWidgets.ButtonStyle.PRIMARY.value)
        // An unknown style name falls back to PRIMARY.
        return UiKitWidgets.ButtonStyle.values().firstOrNull { it.value == key }
            ?: UiKitWidgets.ButtonStyle.PRIMARY
    }

    override fun bindView(view: View): ViewBinding {
        return FeedItemBinding.bind(view).apply {
            viewModel = this@SubjectProtocolDialog
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun setupViews(rootView: View, savedInstanceState: Bundle?) {
        super.setupViews(rootView, savedInstanceState)
        // The callback does not survive recreation, so a recreated dialog has nobody to answer.
        if (onActionCallback == null) {
            dismiss()
        }
    }

    /** Confirm (true) or cancel (false); confirming needs the check box when it is required. */
    fun onButtonClick(confirm: Boolean) {
        if (!confirm) {
            // Cancel always closes the dialog, whatever confirmClickDismiss says.
            finish(SubjectProtocolAction.CANCEL, true)
        } else if (checkedState.value == true) {
            // With confirmClickDismiss false the dialog stays open, so CONFIRM can be reported
            // more than once.
            finish(SubjectProtocolAction.CONFIRM, requireArguments().getBoolean(CONFIRM_DISMISS, true))
        }
    }

    fun onCoverClick() {
        finish(SubjectProtocolAction.CLOSE, true)
    }

    /** The tip text opens the protocol page. */
    fun onNameClick() {
        val url = requireArguments().getString(WEB_URL, "")
        if (url.isNotEmpty()) {
            // With no DialogRouter registered, tapping the tip does nothing.
            ClaymoreServiceLoader.loadFirstOrNull(DialogRouter::class.java)
                ?.handleScheme(requireContext(), url)
        }
    }

    private fun finish(action: SubjectProtocolAction, dismiss: Boolean) {
        // The callback runs before dismiss, while the dialog is still shown.
        onActionCallback?.invoke(action)
        if (dismiss) {
            dismiss()
        }
    }
}
