package asset.loader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's [ViewModelStore], so the fragment's ViewModels
 * are shared with the activity.
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is detached, so call only while attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
