/*
 * Mirrors network state into a fragment's view model. When onStateChange runs, it keeps the view
 * model, seeds visibilityState from current connectivity on create and registers with
 * NetworkStateReceiver. Show and hide calls then set the flag true or false until destroy removes
 * the listener.
 */
package app.ui.context

import app.paging.BaseFragment
import app.paging.BaseViewModel
import app.util.runOnCreate
import app.util.runOnDestroy
import com.pelneren.moss.common.util.ResourceUtils

class NetworkAwareContext : Resumable {
    /**
     * Only onStateChange sets this, so onPageShow or onPageHide before it throws.
     */
    lateinit var viewModel: BaseViewModel

    override fun onPageShow() {
        Resumable.ResumableDefaults.onPageShow(this)
        viewModel.visibilityState.value = true
    }

    override fun onPageHide() {
        Resumable.ResumableDefaults.onPageHide(this)
        viewModel.visibilityState.value = false
    }

    override fun onStateChange(baseFragment: BaseFragment): Unit = with(baseFragment) {
        this@NetworkAwareContext.viewModel = this.viewModel
        runOnCreate { syncState(this, this@NetworkAwareContext) }
        runOnDestroy { detachListener(this@NetworkAwareContext) }
    }

    private fun syncState(fragment: BaseFragment, manager: NetworkAwareContext) {
        fragment.viewModel.visibilityState.value = ResourceUtils.isNetworkConnected(fragment.requireActivity())
        NetworkStateReceiver.addListener(manager)
    }

    private fun detachListener(manager: NetworkAwareContext) {
        NetworkStateReceiver.removeListener(manager)
    }
}
