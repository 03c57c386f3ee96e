/*
 * Base fragment that gives a page loading, empty and error views, placed into a container with a
 * fixed id, and hands its page-state and dialog work to a PageStateContext. Every DialogController
 * method and every receiver-style helper forwards to that delegate, with the fragment as the first
 * argument. The state views are inflated on first read and cached. onViewCreated detaches any
 * state view still held by an old view, then registers the config before the base setup runs.
 */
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
import app.util.observeOnceIf
import kotlin.coroutines.Continuation
import com.pelneren.moss.common.util.ThemeRes

abstract class LoadFragment : BaseFragment(), DialogController {
    /**
     * There is one delegate per fragment instance, and every forwarding method below goes through
     * it.
     */
    private val delegate: PageStateContext = PageStateContext()

    /**
     * activityViewModels gives every fragment of the same activity one PageViewModel, so loading
     * and pageState are shared among them.
     */
    override val viewModel: PageViewModel by activityViewModels()

    /**
     * onViewCreated reads this through the open getConfig, so a subclass changes the config by
     * overriding getConfig.
     */
    private val config: PageState.PageConfig = PageState.PageConfig()
    /**
     * Resolved on each access against the current view; null while the view does not exist.
     */
    private val containerLazy: Lazy<ViewGroup?> get() = lazy { findContainer() }
    /**
     * The cache belongs to the fragment instance, not to one view, so a state view outlives
     * onDestroyView and is reused by the next view.
     */
    private val loadingViewLazy: Lazy<View> = lazy { inflateLoadingView() }
    private val emptyViewLazy: Lazy<View> = lazy { inflateEmptyView() }
    private val errorViewLazy: Lazy<View> = lazy { inflateErrorView() }

    @JvmName("onDestroyViewOf")
    fun Fragment.onDestroyView() {
        delegate.onDestroyView(this)
    }

    @JvmName("onViewCreated2Of")
    fun Fragment.onViewCreated2() {
        delegate.onViewCreated2(this)
    }

    @JvmName("showErrorDialogOf")
    fun Fragment.showErrorDialog(state: EmptyState?, onRefresh: () -> Unit) {
        delegate.showErrorDialog(this, state, onRefresh)
    }

    @JvmName("showLoadingDialogOf")
    fun Fragment.showLoadingDialog(loading: LoadingState) {
        delegate.showLoadingDialog(this, loading)
    }

    @JvmName("attachLoadingOf")
    fun LoadDialogFragment.attachLoading(config: PageState.PageConfig) {
        delegate.attachLoading(this, config)
    }

    @JvmName("attachListenerOf")
    fun LoadFragment.attachListener(config: PageState.PageConfig) {
        delegate.attachListener(this, config)
    }

    @JvmName("awaitResultOf")
    suspend fun Fragment.awaitResult(key: String) {
        delegate.awaitResult(this, key)
    }

    @JvmName("blockLoadingOf")
    suspend fun Fragment.blockLoading(tag: String, cancelable: Boolean, block: suspend () -> Unit) {
        delegate.blockLoading(this, tag, cancelable, block as (Continuation<Unit>) -> Any?)
    }

    @JvmName("blockLoadingResultOf")
    suspend fun <T> Fragment.blockLoadingResult(tag: String, cancelable: Boolean, block: suspend () -> T): T {
        return delegate.blockLoadingResult(this, tag, cancelable, block as (Continuation<T>) -> Any?)
    }

    // DialogController in its Java form: each hands on to the page-state delegate.
    override fun onDestroyView(fragment: Fragment) = delegate.onDestroyView(fragment)

    override fun onViewCreated2(fragment: Fragment) = delegate.onViewCreated2(fragment)

    override fun showErrorDialog(fragment: Fragment, emptyState: EmptyState?, confirmAction: () -> Unit) =
        delegate.showErrorDialog(fragment, emptyState, confirmAction)

    override fun showLoadingDialog(fragment: Fragment, loadingState: LoadingState) =
        delegate.showLoadingDialog(fragment, loadingState)

    override fun attachLoading(loadDialogFragment: LoadDialogFragment, pageConfig: PageState.PageConfig) =
        delegate.attachLoading(loadDialogFragment, pageConfig)

    override fun attachListener(loadFragment: LoadFragment, pageConfig: PageState.PageConfig) =
        delegate.attachListener(loadFragment, pageConfig)

    override suspend fun awaitResult(fragment: Fragment, requestKey: String) = delegate.awaitResult(fragment, requestKey)

    override suspend fun blockLoading(fragment: Fragment, text: String, delay: Boolean, block: (Continuation<Unit>) -> Any?) =
        delegate.blockLoading(fragment, text, delay, block)

    override suspend fun <T> blockLoadingResult(fragment: Fragment, text: String, delay: Boolean, block: (Continuation<T>) -> Any?): T =
        delegate.blockLoadingResult(fragment, text, delay, block)

    /** The page-state container and state views, as the page-state delegate reads them. */
    @get:JvmName("containerView")
    val container: ViewGroup?
        get() = getContainer()

    @get:JvmName("loadingStateView")
    val loadingView: View
        get() = getLoadingView()

    @get:JvmName("emptyStateView")
    val emptyView: View
        get() = getEmptyView()

    @get:JvmName("errorStateView")
    val errorView: View
        get() = getErrorView()

    /**
     * Runs [action] right away if the loading flag is already true, otherwise once it turns true.
     */
    fun whenLoaded(action: () -> Unit) {
        // When the flag is already true, action runs synchronously and no observer is registered.
        if (viewModel.loading.value == true) {
            action()
            return
        }

        // This needs viewLifecycleOwner, which Fragment only provides while a view exists. A null
        // or false value does not run action.
        viewModel.loading.observeOnceIf(
            viewLifecycleOwner,
            { isTrue(it) }
        ) { invokeAction(action, it) }
    }

    open fun getLoadingView(): View {
        return loadingViewLazy.value
    }

    open fun getErrorView(): View {
        return errorViewLazy.value
    }

    open fun getEmptyView(): View {
        return emptyViewLazy.value
    }

    open fun getConfig(): PageState.PageConfig {
        return config
    }

    fun getContainer(): ViewGroup? {
        return containerLazy.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State views still held by an earlier view are taken out of it, so the new container
        // takes them.
        listOf(loadingViewLazy, emptyViewLazy, errorViewLazy).filter { it.isInitialized() }
            .forEach { (it.value.parent as? ViewGroup)?.removeView(it.value) }
        // Called again on each view creation, and before super.onViewCreated, so registration
        // comes before the base class's setup of the new view.
        attachListener(getConfig())
        super.onViewCreated(view, savedInstanceState)
    }

    private fun findContainer(): ViewGroup? {
        // Returns null when there is no view yet or none is left, or when the layout has no
        // ViewGroup with page_state_container; callers of getContainer must handle that.
        return getView()?.findViewById<ViewGroup?>(ThemeRes.id.page_state_container) as? ViewGroup
    }

    private fun inflateLoadingView(): View {
        // The layout is inflated with a null root, so its root layout params are dropped and the
        // view starts with no parent.
        return LayoutInflater.from(context).inflate(ThemeRes.layout.layout_page_loading, null)
    }

    private fun inflateErrorView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.layout.layout_page_error, null)
    }

    private fun inflateEmptyView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.layout.layout_page_empty, null)
    }

    /**
     * Null counts as false, so an unset loading value never triggers whenLoaded.
     */
    private fun isTrue(value: Boolean?): Boolean = value == true

    private fun invokeAction(action: () -> Unit, value: Boolean) = action()
}
