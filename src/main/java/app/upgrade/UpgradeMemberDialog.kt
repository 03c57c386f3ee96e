/*
 * Shows a full-screen upgrade dialog and reports the user's choice to a Boolean callback. show()
 * packs a Param and its page info into the arguments and sets the callback, and param is read back
 * lazily from those arguments. Once the view exists, page state is bound and a view event is
 * tracked. The binding exposes the dialog as its viewModel, and both handlers call the callback
 * before dismissing.
 */
package app.upgrade

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.dismissSafely
import app.creator.binding.DetectHintBinding
import app.upgrade.PageSheetDialogFragment as BaseBottomSheetDialogFragment
import app.event.Event
import kotlinx.parcelize.Parcelize
import page.PageInfo
import app.ui.context.PageState
import app.ui.context.putPageInfo
import app.ui.delegate.PageStateDelegate as PageEventHandler
import app.subscribe.WalletPageHost

// Page state calls are forwarded to a PageEventHandler instance.
class UpgradeMemberDialog : BaseBottomSheetDialogFragment(), PageState<PageInfo> by PageEventHandler<PageInfo>() {
    companion object {
        const val TAG = "UpgradeMemberDialog"

        const val KEY_PARAM = "key_param"

        /**
         * The callback is kept only in a field on this instance; the upgrade type and page info
         * travel in the arguments Bundle.
         */
        fun show(fragmentManager: FragmentManager, param: Param, callback: (Boolean) -> Unit) {
            UpgradeMemberDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PARAM, param)
                    putPageInfo(param.event)
                }
                this.callback = callback
            }.show(fragmentManager, TAG)
        }
    }

    @Parcelize
    data class Param(
        val upgradeType: String,
        val event: PageInfo? = null
    ) : Parcelable

    override val isCancelableOutside = true

    override val isFullscreen = true

    override val layoutRes = CreatorRes.LayoutId.upgrade_member_dialog

    /**
     * When there is no event, or the arguments carry no Param, the key falls back to
     * "video_create_page".
     */
    override fun getKey(): String
        = param.event?.pageName ?: "video_create_page"

    var callback: ((Boolean) -> Unit)? = null

    /**
     * If no Param was stored under KEY_PARAM, this uses a Param with an empty upgrade type and no
     * event, so tracking still has a value.
     */
    val param: Param by lazy { arguments?.getParcelable<Param>(KEY_PARAM) ?: Param(upgradeType = "") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPageState()

        Event("upgrade_popup_view", mapOf("upgrade_type" to param.upgradeType)).trackFragment(this)
    }

    override fun createBinding(view: View): ViewBinding {
        return DetectHintBinding.bind(view).apply {
            viewModel = this@UpgradeMemberDialog
            lifecycleOwner = viewLifecycleOwner
        }
    }

    fun onUpgradeClicked() {
        // If the fragment is no longer attached, nothing is tracked or launched, and the callback
        // does not fire.
        val context = context ?: return

        Event("upgrade_popup_click", mapOf("upgrade_type" to param.upgradeType)).trackFragment(this)

        // The subscribe page is opened with a fresh PageInfo rather than param.event.
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).apply {
            launchSubscribePage(context, PageInfo())
        }

        callback?.invoke(true)
        dismissSafely()
    }

    fun dismissDialog() {
        callback?.invoke(false)
        dismissSafely()
    }
}
