/*
 * Shows a data-bound tab button for a TabModel and lazily owns the page fragment behind it. Calls
 * must come in the order createView, bind, attachHost, because binding and model are lateinit and
 * LiveData reaches the layout only once a lifecycle owner is set. Selecting a tab that is already
 * selected resets its fragment when the fragment is Resettable.
 */
package app.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.paging.BaseFragment
import app.ui.context.Resettable
import com.pelneren.moss.common.util.ViewAnimUtils
import home.binding.ViewModelItemBinding

class HostedTabView : TabContract.TabView {
    private lateinit var binding: ViewModelItemBinding
    private lateinit var model: TabModel

    private lateinit var fragment: Fragment

    override fun createView(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): View {
        binding =
            ViewModelItemBinding.inflate(layoutInflater, container, false).apply {
                this.container.setLayoutTransition(ViewAnimUtils.createLayoutTransition(container))
            }
        return binding.root
    }

    override fun onSelectedChanged(selected: Boolean) {
        if (selected) {
            if (true == model.selectedState.value) {
                refreshFragment(getFragment())
            }
        }
        model.selectedState.value = selected
    }

    override fun bind(model: TabContract.TabItem) {
        // Throws ClassCastException for any item that is not a TabModel.
        this.model = model as TabModel
        binding.viewModel = this.model
        binding.executePendingBindings()
    }

    /** The tab view follows its model's live data (selection, badge) while the host's view lives. */
    override fun attachHost(host: BaseFragment) {
        binding.lifecycleOwner = host.viewLifecycleOwner
    }

    fun getFragment(): Fragment {
        // The fragment is created on first demand and reused on every later call for this view.
        if (!::fragment.isInitialized) {
            fragment = model.createFragment()
        }
        return fragment
    }

    fun refreshFragment(fragment: Fragment) {
        if (fragment is Resettable) {
            fragment.reset2()
        }
    }
}
