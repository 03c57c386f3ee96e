/*
 * Shows a bottom-sheet dialog whose text comes from a parcelable Args. show stores Args in the
 * fragment arguments, sets the confirm and dismiss callbacks, and shows the sheet under TAG. Args
 * is read lazily and handed to the data binding, with the dialog itself bound as the page view
 * model. Confirming logs a click event, runs the confirm callback, and dismisses the sheet. The
 * dismiss callback runs from onDestroy, whatever closed the dialog.
 */
package reward.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.setting.databinding.AbstractSettingPageBinding
import app.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.dismissSafely
import kotlinx.parcelize.Parcelize

class CreditRewardsDialog : BaseBottomSheetDialogFragment() {

    @Parcelize
    data class Args(
        val title: String = "",
        val content: CharSequence = "",
        val actionText: String = ""
    ) : Parcelable {
        // The names the sheet's data binding reads the action text and the title under.
        val actionLabel get() = actionText
        val heading get() = title
    }

    /**
     * Lazy so that the arguments are read once they are attached; requireArguments throws if no
     * arguments were ever set.
     */
    private val args by lazy { readArgs() }

    private val layoutRes: Int = R.layout.setting_credit_rewards_dialog
    private val dimBackground: Boolean = true
    private var cancelable: Boolean = false

    var confirmAction: (() -> Unit)? = null
    var dismissAction: (() -> Unit)? = null

    override fun onDialogShown() {
        super.onDialogShown()
        Event("membership_update_popup_view").trackFragment(this)
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // The view bound as titleText receives args.content, not args.title.
        getBinding()?.titleText?.let { titleView ->
            ViewAnimUtils.applyText(titleView, args.content)
        }
    }

    override fun getLayoutId(): Int = layoutRes

    /**
     * dimBackground is a fixed true, so outside taps always cancel the sheet.
     */
    override val isCancelableOutside: Boolean get() = dimBackground

    /**
     * cancelable starts false and no code here changes it.
     */
    override val isHideable: Boolean get() = cancelable

    override fun createBinding(rootView: View): ViewBinding {
        val binding = AbstractSettingPageBinding.bind(rootView)
        binding.pageViewModel = this
        binding.pageState = args
        // Lets observable values in the binding update with the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun getBinding(): AbstractSettingPageBinding? {
        return super.getBinding() as? AbstractSettingPageBinding
    }

    fun onConfirmClicked() {
        Event("membership_update_popup_click").trackFragment(this)
        this.confirmAction?.invoke()
        dismissSafely(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including the one that follows a confirm.
        this.dismissAction?.invoke()
    }

    private fun readArgs(): Args {
        val arguments = requireArguments()
        // A missing parcelable yields an Args with empty strings rather than an error.
        return arguments.getParcelable<Args>(ARGS_KEY) ?: Args()
    }

    companion object {
        const val TAG = "CreditRewordsDialog"
        const val ARGS_KEY = "args_key"

        fun show(
            fragmentManager: FragmentManager,
            args: Args,
            confirmAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null
        ): CreditRewardsDialog {
            val dialog = CreditRewardsDialog()
            dialog.arguments = bundleOf(ARGS_KEY to args)
            // The callbacks are plain fields, not part of the bundle, so a fragment recreated by
            // the system has them null.
            dialog.confirmAction = confirmAction
            dialog.dismissAction = dismissAction
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
