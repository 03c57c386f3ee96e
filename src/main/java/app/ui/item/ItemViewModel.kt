package app.ui.item

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.paging.EmptyState
import app.ui.binding.ItemHeaderBinding
import app.ui.dialog.BaseDialogFragment
import com.pelneren.moss.common.util.R

/**
 * A dialog that shows a page's error or empty state (icon, title, description and a retry
 * button) and is the model of its layout (item_header). The retry button runs the state's
 * onRefresh and closes the dialog. The state lives only in a field, so a recreated dialog closes
 * itself.
 */
class ItemViewModel : BaseDialogFragment() {

    companion object {
        const val TAG = "ItemViewModel"

        /**
         * The state is set before show(), so onViewCreated finds it and keeps the dialog open.
         */
        fun shows(emptyState: EmptyState, fragmentManager: FragmentManager): ItemViewModel {
            return ItemViewModel().also {
                it.emptyState = emptyState
                it.show(fragmentManager, TAG)
            }
        }
    }

    var emptyState: EmptyState? = null

    override val layoutId: Int = R.layout.item_header

    fun onButtonClick() {
        // The refresh runs before closing; a null state or callback only closes.
        emptyState?.onRefresh?.invoke()
        dismissDialog()
    }

    /** Closes the dialog, also when its state was already saved. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun bindView(view: View): ViewBinding {
        return ItemHeaderBinding.bind(view).apply {
            // The layout binds its texts and the retry click to this dialog.
            viewModel = this@ItemViewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog was recreated without its state, so it has nothing to show or retry.
        if (emptyState == null) {
            dismissDialog()
        }
    }
}
