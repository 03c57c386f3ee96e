/*
 * A dialog fragment base that adds page-state loading, empty and error handling by forwarding
 * every DialogController member to the one PageStateContext it owns, passing the fragment along on
 * each call. The PageViewModel is scoped to the host activity, so it is shared with the other
 * fragments of that activity. When the view is created, attachLoading runs with loadingConfig
 * before BaseDialogFragment's own onViewCreated. The state views and the container are built
 * lazily on first use.
 */
package app.ui.dialog

import kotlin.coroutines.Continuation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.paging.EmptyState
import app.paging.LoadFragment
import app.paging.LoadingState
import app.paging.PageState
import app.paging.PageViewModel
import app.ui.context.DialogController
import app.ui.context.PageStateContext
import com.pelneren.moss.common.util.ThemeRes

abstract class LoadDialogFragment: BaseDialogFragment(), DialogController {

    private val delegate = PageStateContext()

    override val viewModel: PageViewModel by activityViewModels()

    open val loadingConfig: PageState.PageConfig = PageState.PageConfig()

    /**
     * A lazy property keeps its first result, so reading this before the view exists would cache
     * null for good.
     */
    val container: ViewGroup? by lazy { findContainer() }

    open val loadingView: View by lazy { inflateLoadingView() }
    open val emptyView: View by lazy { inflateEmptyView() }
    open val errorView: View by lazy { inflateErrorView() }

    private fun inflateLoadingView(): View {
        // This needs the fragment to be attached, since context is null otherwise. With a null
        // parent, the inflated view comes back detached and without layout params from a parent.
        return LayoutInflater.from(context).inflate(ThemeRes.Layout.loadingView, null)
    }

    private fun inflateEmptyView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.Layout.emptyView, null)
    }

    private fun inflateErrorView(): View {
        return LayoutInflater.from(context).inflate(ThemeRes.Layout.errorView, null)
    }

    private fun findContainer(): ViewGroup? {
        return view?.findViewById(ThemeRes.Id.contentContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclass overrides of loadingConfig are read at this point, so they must be ready by the
        // time the view is created.
        attachLoading(this, loadingConfig)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun attachLoading(fragment: LoadDialogFragment, config: PageState.PageConfig) = delegate.attachLoading(fragment, config)

    override suspend fun blockLoading(fragment: Fragment, tag: String, cancelable: Boolean, block: (Continuation<Unit>) -> Any?) = delegate.blockLoading(fragment, tag, cancelable, block)
    override suspend fun awaitResult(fragment: Fragment, tag: String) = delegate.awaitResult(fragment, tag)

    override suspend fun <T : Any?> blockLoadingResult(fragment: Fragment, tag: String, cancelable: Boolean, block: (Continuation<T>) -> Any?) = delegate.blockLoadingResult(fragment, tag, cancelable, block)
    override fun onViewCreated2(fragment: Fragment) = delegate.onViewCreated2(fragment)
    override fun onDestroyView(fragment: Fragment) = delegate.onDestroyView(fragment)

    override fun showErrorDialog(fragment: Fragment , state: EmptyState? , onRefresh: () -> Unit) = delegate.showErrorDialog(fragment, state, onRefresh)
    override fun showLoadingDialog(fragment: Fragment , loading: LoadingState) = delegate.showLoadingDialog(fragment, loading)

    override fun attachListener(fragment: LoadFragment, config: PageState.PageConfig) = delegate.attachListener(fragment, config)
}
