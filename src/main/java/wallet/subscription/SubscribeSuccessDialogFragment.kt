/*
 * Dialog that offers a close action and an upgrade action. Both actions dismiss it, and upgrade
 * also sends a "home" HomeAction to the first HomeActionListener the service loader finds.
 * bindView wires both clicks and sizes the window.
 */
package wallet.subscription

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.AvatarTextBinding
import app.home.action.HomeAction
import app.home.action.HomeActionListener
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.BaseDialogFragment
import app.util.intDpToPx
import com.pelneren.moss.business.wallet.impl.WalletResources
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.setOnSafeClickListener

class SubscribeSuccessDialogFragment : BaseDialogFragment() {

    override val layoutId = WalletResources.Layout.subscribeSuccessDialog

    /**
     * Returns null when the base binding is not an AvatarTextBinding.
     */
    override fun getBinding(): ViewBinding? = super.getBinding() as? AvatarTextBinding

    override fun bindView(view: View): ViewBinding {
        return AvatarTextBinding.bind(view).apply {
            closeIv.setOnSafeClickListener {
                onCloseClicked(it)
            }
            upgradeTv.setOnSafeClickListener {
                onUpgradeClicked(it)
            }

            // When a dialog exists, its window fills the parent's width minus 40dp on each side,
            // and its height wraps the content.
            dialog?.window?.let {
                it.decorView.setPadding(40.intDpToPx(), 0, 40.intDpToPx(), 0)
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismissSafely()
    }

    private fun onUpgradeClicked(view: View) {
        // The dialog is dismissed before the home action is dispatched.
        dismissSafely()
        ClaymoreServiceLoader.loadFirst(HomeActionListener::class.java).onHomeAction(context, HomeAction("home"))
    }


    companion object {
        fun show(fm: FragmentManager) {
            // The fixed tag identifies this dialog in the FragmentManager.
            SubscribeSuccessDialogFragment().show(fm, "SubscribeSuccessDialogFragment")
        }
    }
}
