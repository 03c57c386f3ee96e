package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.context.DialogController
import app.ui.context.PageStateContext
import app.ui.dialog.LoadDialogFragment
import app.util.observeWhenMatch
import com.pelneren.moss.common.util.ThemeRes

/**
 * Fragment that forwards page-state and dialog handling to a PageStateContext and lazily builds
 * its state views.
 */
abstract class LoadFragment : BaseFragment(), DialogController {
    private val delegate: PageStateContext = PageStateContext()

    /**
     * Scoped to the activity, so fragments in the same activity share one loading flag and page
     * state.
     */
    override val viewModel: PageViewModel by activityViewModels()

    private val config: PageState.PageConfig = PageState.PageConfig()
    /**
     * Resolved on first access; calling before the view exists caches null for the fragment's
     * lifetime.
     */
    private val container: Lazy<ViewGroup?> = lazy { findContainer() }
    /**
     * Each state view is inflated once on first use with no parent, so it must be added to a
     * container by the caller.
     */
    private val loadingView: Lazy<View> = lazy { inflateLoadingView() }
    private val emptyView: Lazy<View> = lazy { inflateEmptyView() }
    private val errorView: Lazy<View> = lazy { inflateErrorView() }

    override fun Fragment.onDestroyView() {
        delegate.onDestroyView(this)
    }

    override fun Fragment.onViewCreated2() {
        delegate.onViewCreated2(this)
    }

    override fun Fragment.showErrorDialog(state: EmptyState?, onRefresh: () -> Unit) {
        delegate.showErrorDialog(this, state, onRefresh)
    }

    override fun Fragment.showLoadingDialog(loading: LoadingState) {
        delegate.showLoadingDialog(this, loading)
    }

    override fun LoadDialogFragment.attachLoading(config: PageState.PageConfig) {
        delegate.attachLoading(this, config)
    }

    override fun LoadFragment.attachListener(config: PageState.PageConfig) {
        delegate.attachListener(this, config)
    }

    override suspend fun Fragment.awaitResult(key: String) {
        delegate.awaitResult(this, key)
    }

    override suspend fun Fragment.blockLoading(tag: String, cancelable: Boolean, block: suspend () -> Unit) {
        delegate.blockLoading(this, tag, cancelable, block)
    }

    override suspend fun <T> Fragment.blockLoadingResult(tag: String, cancelable: Boolean, block: suspend () -> T): T {
        return delegate.blockLoadingResult(this, tag, cancelable, block)
    }

    /**
     * Runs [action] right away if the loading flag is already true, otherwise once it turns true.
     */
    fun whenLoaded(action: () -> Unit) {
        // Checks the current value first because the observer below fires only when a matching
        // value is seen.
        if (viewModel.loading.value == true) {
            action()
            return
        }

        // Observation is tied to the view lifecycle, so this must be called after the view is
        // created.
        viewModel.loading.observeWhenMatch(
            viewLifecycleOwner,
            { isTrue(it) }
        ) { invokeAction(action, it) }
    }

    open fun getLoadingView(): View {
        return loadingView.value
    }

    open fun getErrorView(): View {
        return errorView.value
    }

    open fun getEmptyView(): View {
        return emptyView.value
    }

    open fun getConfig(): PageState.PageConfig {
        return config
    }

    fun getContainer(): ViewGroup? {
        return container.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are attached before the base class handles view creation, so they exist when
        // it runs.
        attachListener(getConfig())
        super.onViewCreated(view, savedInstanceState)
    }

    private fun findContainer(): ViewGroup? {
        // Returns null when the view is gone or the id is absent or not a ViewGroup.
        return getView()?.findViewById<ViewGroup?>(ThemeRes.id.page_state_container) as? ViewGroup
    }

    private fun inflateLoadingView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.layout.layout_page_loading, null)
    }

    private fun inflateErrorView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.layout.layout_page_error, null)
    }

    private fun inflateEmptyView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.layout.layout_page_empty, null)
    }

    private fun isTrue(value: Boolean?): Boolean = value == true

    private fun invokeAction(action: () -> Unit, value: Boolean) = action()
}
