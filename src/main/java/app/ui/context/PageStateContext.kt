/*
 * Drives a fragment's page-state UI by observing a PageViewModel's pageState for each new view
 * lifecycle and, per state, hiding the other state views and binding one of emptyView, loadingView
 * or errorView into the container, either at once or after a delay posted on mainHandler. Each
 * inline view has its own pending Runnable field, and every show path cancels the earlier one
 * first, so at most one bind per view is ever queued. Separately it manages a modal loading
 * dialog, a LoadingTask posted after delayMillis, and an ItemViewModel dialog held in loadingView;
 * dismissLoading clears both. The suspend helpers wrap a callback-style block with that dialog:
 * shown on fastMain before, dismissed in a non-cancellable finally after. observeState must have
 * run before fragment or context is read.
 */
package app.ui.context

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.executor2.AppDispatchers
import app.paging.EmptyState
import app.paging.ErrorState
import app.paging.LoadFragment
import app.paging.LoadingState
import app.paging.PageState.PageConfig
import app.paging.PageViewModel
import app.paging.TextState
import app.ui.dialog.LoadDialogFragment
import app.ui.item.ItemViewModel
import app.ui.display.intDpToPx
import app.util.mainHandler
import com.pelneren.moss.common.uikit.widget.CommonButton
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.hide
import com.pelneren.moss.common.util.isContextActive
import com.pelneren.moss.common.util.onSingleClick
import com.pelneren.moss.common.util.setTopMargin
import com.pelneren.moss.common.util.show
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.ui.context.LoadingDialogTask as LoadingTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PageStateContext : DialogController {

    /**
     * Set by observeState; reading it before any attach call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: Fragment

    /**
     * Delay before a posted LoadingTask runs; a dismissLoading within 500 ms removes the task
     * before it ever runs.
     */
    private val delayMillis = 500L

    /**
     * Pending bind for the loading-style view (emptyView); replaced on each showLoadingDelayed and
     * removed by cancelLoadingView or onDestroyView.
     */
    private var showRunnable: Runnable? = null
    /**
     * Pending bind for errorView, used for EmptyState.
     */
    private var errorRunnable: Runnable? = null
    /**
     * Pending bind for loadingView, used for ErrorState.
     */
    private var contentRunnable: Runnable? = null

    /**
     * Assigned from requireContext each time a view is created; bindLoadingState uses it to load
     * the rotate animation.
     */
    lateinit var context: Context

    /**
     * Removes the queued bind before hiding, so a delayed Runnable cannot show the view again
     * after this call.
     */
    fun cancelLoadingView(emptyView: View) {
        showRunnable?.let { mainHandler.removeCallbacks(it) }
        showRunnable = null
        emptyView.hide()
    }

    fun cancelErrorView(errorView: View) {
        errorRunnable?.let { mainHandler.removeCallbacks(it) }
        errorRunnable = null
        errorView.hide()
    }

    fun cancelContentView(contentView: View) {
        contentRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        contentRunnable = null
        contentView.hide()
    }

    // Vertically centers the page content inside the visible area of root.
    private fun centerContent(root: ViewGroup, contentView: View, config: PageConfig) {
        val contentItemView = contentView.findViewById<View>(R.id.f2) ?: return
        val rect = Rect()
        root.getLocalVisibleRect(rect)
        // A measure spec of 0 is UNSPECIFIED, so the child reports its natural height regardless
        // of the root's size.
        contentItemView.measure(0, 0)
        // Example: visible height 1200, measured 400, paddingTop 100 gives (1200 - 400) / 2 - 50 =
        // 350; content taller than the visible area would go negative and is clamped to 0.
        val topMargin = maxOf(
            0,
            (rect.height() - contentItemView.measuredHeight) / 2 - (config.paddingTop / 2)
        )
        contentItemView.setTopMargin(topMargin)
    }

    override fun onViewCreated2(host: Fragment): Unit = with(host) {
        // Clears any loading dialog or queued LoadingTask still held from an earlier view.
        dismissLoading()
    }

    override fun showErrorDialog(
        host: Fragment, emptyState: EmptyState?,
        onRefresh: () -> Unit
    ): Unit = with(host) {
        // Uses the given state or a default EmptyState wired to onRefresh; the returned dialog is
        // kept in loadingView so dismissLoading can close it.
        loadingView = ItemViewModel.shows(
            emptyState ?: EmptyState(onRefresh = onRefresh),
            childFragmentManager
        )
    }

    suspend fun Fragment.updateLoadingText(text: String) {
        // Runs on fastMain because the task is touched from the main thread elsewhere; with no
        // current task the text is dropped.
        withContext(AppDispatchers.fastMain) {
            loadingTask?.apply {
                updateText(text)
            }
        }
    }

    /**
     * The single delayed loading dialog; a new showLoadingDialog always retires the previous one
     * first.
     */
    private var loadingTask: LoadingTask? = null

    override fun showLoadingDialog(host: Fragment, loadingState: LoadingState): Unit = with(host) {
        // Retiring the old task: dismissed, flagged cancelled and unposted, so only the newest
        // task can run.
        loadingTask?.apply {
            dismiss()
            cancelled = true
            mainHandler.removeCallbacks(this)
        }
        loadingTask = LoadingTask(loadingState, this).also {
            mainHandler.postDelayed(it, delayMillis)
        }
    }

    override suspend fun <T> blockLoadingResult(
        host: Fragment, content: String,
        isOther: Boolean,
        block: (Continuation<T>) -> Any?
    ): T {
        // The dialog is queued on the main dispatcher before block starts, so it appears only if
        // block takes longer than delayMillis.
        withContext(AppDispatchers.fastMain) {
            showLoadingDialog(host, LoadingState(content = content))
        }
        val result = try {
            // block receives the continuation and may either return a value at once or return
            // COROUTINE_SUSPENDED and resume later; both paths flow into result.
            suspendCoroutineUninterceptedOrReturn<T> { block(it) }
        } finally {
            // NonCancellable lets the dismissal still switch to the main dispatcher when the
            // caller was cancelled, so the dialog is never left showing.
            withContext(NonCancellable + AppDispatchers.fastMain) {
                host.dismissLoading()
            }
        }
        return result
    }

    /**
     * Dialog shown by showErrorDialog; dismissLoading clears it.
     */
    private var loadingView: ItemViewModel? = null

    /**
     * Same flow as blockLoadingResult for a block with no result; isOther is not read here.
     */
    override suspend fun blockLoading(
        host: Fragment, content: String,
        isOther: Boolean,
        block: (Continuation<Unit>) -> Any?
    ) {
        withContext(AppDispatchers.fastMain) {
            showLoadingDialog(
                host, LoadingState(content = content)
            )
        }
        try {
            suspendCoroutineUninterceptedOrReturn<Unit> { block(it) }
        } finally {
            withContext(NonCancellable + AppDispatchers.fastMain) {
                host.dismissLoading()
            }
        }
    }

    fun Fragment.dismissLoading() {
        loadingTask?.apply {
            // Unposting before dismiss stops a task that has not yet run from showing its dialog
            // afterwards.
            mainHandler.removeCallbacks(this)
            dismiss()
            cancelled = true
            this@PageStateContext.loadingTask = null
        }
        loadingView?.apply {
            // Only when this check passes is the dialog dismissed and the field cleared; otherwise
            // the reference stays so a later call can try again.
            if (isAdded()) {
                dismissDialog()
                this@PageStateContext.loadingView = null
            }
        }
    }

    /** Suspends until a fragment result under requestKey reaches the fragment's child dialogs' manager. */
    override suspend fun awaitResult(host: Fragment, requestKey: String) {
        // Cancellable so the caller's cancellation removes the listener instead of leaking it.
        suspendCancellableCoroutine<Unit> { cont ->
            host.childFragmentManager.setFragmentResultListener(requestKey, host) { _, _ ->
                host.childFragmentManager.clearFragmentResultListener(requestKey)
                // The listener removes itself first, making it one-shot; the isActive check avoids
                // resuming a continuation already cancelled.
                if (cont.isActive) cont.resume(Unit)
            }
            cont.invokeOnCancellation { host.childFragmentManager.clearFragmentResultListener(requestKey) }
        }
    }

    /** Drops the pending page-state changes and the loading dialog with the view. */
    override fun onDestroyView(host: Fragment) {
        // Pending binds would otherwise run later against views of the destroyed view; the dialog
        // and its task go too.
        showRunnable?.let { mainHandler.removeCallbacks(it) }
        errorRunnable?.let { mainHandler.removeCallbacks(it) }
        contentRunnable?.let { mainHandler.removeCallbacks(it) }
        host.dismissLoading()
    }

    /**
     * Feeds the LoadFragment's own views into observeState; attachLoading does the same for a
     * LoadDialogFragment.
     */
    override fun attachListener(host: LoadFragment, config: PageConfig): Unit = with(host) {
        observeState(
            fragment = this,
            viewModel = this.viewModel,
            container = this.container,
            emptyView = this.emptyView,
            loadingView = this.loadingView,
            errorView = this.errorView,
            config = config,
        )
    }

    override fun attachLoading(host: LoadDialogFragment, config: PageConfig): Unit = with(host) {
        observeState(
            fragment = this,
            viewModel = this.viewModel,
            container = this.container,
            emptyView = this.emptyView,
            loadingView = this.loadingView,
            errorView = this.errorView,
            config = config,
        )
    }

    private fun observeState(
        fragment: Fragment,
        viewModel: PageViewModel,
        container: ViewGroup?,
        emptyView: View,
        loadingView: View,
        errorView: View,
        config: PageConfig = PageConfig(),
    ) {
        this@PageStateContext.fragment = fragment
        // Observing the view lifecycle LiveData re-subscribes pageState for each new view, and the
        // viewLifecycleOwner observer is dropped when that view is destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) {
            // A null value means the view is gone; nothing is observed until the next view exists.
            if (it != null) {
                context = fragment.requireContext()
                viewModel.pageState.observe(fragment.viewLifecycleOwner) { state ->
                    when (state) {
                        is TextState -> {
                            // TextState hides all three inline views and the dialog and binds
                            // nothing.
                            cancelLoadingView(emptyView)
                            cancelErrorView(errorView)
                            cancelContentView(loadingView)
                            fragment.dismissLoading()
                        }

                        is ErrorState -> {
                            // ErrorState is shown in loadingView through showContentDelayed, after
                            // clearing emptyView, errorView and the dialog.
                            cancelLoadingView(emptyView)
                            cancelErrorView(errorView)
                            fragment.dismissLoading()
                            showContentDelayed(
                                container,
                                loadingView,
                                state,
                                config
                            )
                        }

                        is LoadingState -> {
                            // Without showSpinner the loading state is inline in emptyView; with
                            // it only the modal dialog is shown and the inline views are left as
                            // they are.
                            if (!state.showSpinner) {
                                cancelErrorView(errorView)
                                cancelContentView(loadingView)
                                showLoadingDelayed(
                                    container,
                                    emptyView,
                                    state,
                                    config
                                )
                            } else {
                                showLoadingDialog(
                                    fragment, state
                                )
                            }
                        }

                        is EmptyState -> {
                            // EmptyState is shown in errorView after clearing emptyView,
                            // loadingView and the dialog.
                            cancelLoadingView(emptyView)
                            cancelContentView(loadingView)
                            fragment.dismissLoading()
                            showErrorDelayed(
                                container,
                                errorView,
                                state,
                                config
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    private fun showLoadingDelayed(
        container: ViewGroup?,
        emptyView: View,
        state: LoadingState,
        config: PageConfig,
    ) {
        // Cancelling first keeps at most one pending loading bind.
        cancelLoadingView(emptyView)
        showRunnable = Runnable {
            bindLoadingState(container, emptyView, state, this@PageStateContext, config)
        }
        // A showDelay of 0 binds synchronously on the calling thread; any other value posts the
        // bind to mainHandler.
        if (config.showDelay == 0L) {
            showRunnable?.run()
        } else {
            mainHandler.postDelayed(showRunnable!!, config.showDelay)
        }
    }

    private fun showErrorDelayed(
        container: ViewGroup?,
        errorView: View,
        state: EmptyState,
        config: PageConfig,
    ) {
        cancelErrorView(errorView)
        errorRunnable = Runnable {
            bindErrorState(container, errorView, config, this@PageStateContext, state)
        }
        // EmptyState uses hideDelay, not showDelay, with the same 0-means-immediate rule.
        if (config.hideDelay == 0L) {
            errorRunnable?.run()
        } else {
            mainHandler.postDelayed(errorRunnable!!, config.hideDelay)
        }
    }

    private fun showContentDelayed(
        container: ViewGroup?,
        contentView: View,
        state: ErrorState,
        config: PageConfig,
    ) {
        // This cancels the pending content runnable and hides the view passed in as contentView,
        // then replaces contentRunnable, so an earlier contentRunnable can no longer fire.
        cancelContentView(contentView)
        contentRunnable = Runnable {
            bindContentState(container, contentView, state, config, this@PageStateContext)
        }
        // ErrorState also uses hideDelay with the same 0-means-immediate rule.
        if (config.hideDelay == 0L) {
            contentRunnable?.run()
        } else {
            mainHandler.postDelayed(contentRunnable!!, config.hideDelay)
        }
    }

    companion object {
        /**
         * Binding helpers follow; each does nothing when container is null.
         */
        const val TAG = "PageStateContext"
        private fun bindErrorState(
            container: ViewGroup?,
            errorView: View,
            config: PageConfig,
            stateContext: PageStateContext,
            state: EmptyState,
        ) {
            if (container != null) {
                errorView.show()
                // Added with MATCH_PARENT in both directions only when unparented, so repeated
                // binds reuse the view instead of adding it twice.
                if (errorView.parent == null) {
                    container.addView(
                        errorView,
                        ViewGroup.LayoutParams(-1, -1)
                    )
                }
                container.findViewById<View>(R.id.g2)
                    ?.background = ColorDrawable(config.paddingBottom)
                errorView.findViewById<ImageView>(R.id.T1)?.also { iconView ->
                    state.icon?.let {
                        iconView.setImageDrawable(it)
                        iconView.show()
                    } ?: iconView.hide()
                }
                errorView.findViewById<TextView>(R.id.X1)?.also { contentView ->
                    contentView.text = state.title
                    // Checked after assignment, so a null or empty title hides the view.
                    if (contentView.text.isNullOrEmpty()) {
                        contentView.hide()
                    } else {
                        contentView.show()
                    }
                }
                errorView.findViewById<TextView>(R.id.W1)?.also { contentView ->
                    contentView.text = state.desc
                    if (contentView.text.isNullOrEmpty()) {
                        contentView.hide()
                    } else {
                        contentView.show()
                    }
                }
                errorView.findViewById<View>(R.id.U1)?.also { btnView ->
                    btnView.setOnClickListener {
                        state.onRefresh.invoke()
                    }
                    if (state.showButton) {
                        btnView.show()
                    } else {
                        btnView.hide()
                    }
                }
                val pageErrorView = errorView.findViewById<View>(R.id.f2)
                // A gravity other than -1 is used directly as the top margin in pixels; -1 selects
                // centring via centerContent.
                if (config.gravity != -1) {
                    pageErrorView.setTopMargin(config.gravity)
                } else {
                    stateContext.centerContent(container, errorView, config)
                }
            }
        }

        private fun bindContentState(
            container: ViewGroup?,
            contentView: View,
            state: ErrorState,
            config: PageConfig,
            stateContext: PageStateContext,
        ) {
            if (container != null) {
                // Shown before the parent check so a view hidden by cancelContentView becomes
                // visible again on reuse.
                contentView.show()
                if (contentView.parent == null) {
                    container.addView(
                        contentView,
                        ViewGroup.LayoutParams(-1, -1)
                    )
                }
                contentView.findViewById<TextView>(R.id.S1)?.also { titleView ->
                    if (state.title.isEmpty()) {
                        titleView.hide()
                    } else {
                        titleView.show()
                        titleView.text = state.title
                    }
                }
                contentView.findViewById<TextView>(R.id.R1)?.also { subTitle ->
                    if (state.subTitle.isEmpty()) {
                        subTitle.hide()
                    } else {
                        subTitle.show()
                        subTitle.text = state.subTitle
                    }
                }
                contentView.findViewById<CommonButton>(R.id.P1)?.also { btnView ->
                    if (state.btnText.isEmpty()) {
                        btnView.hide()
                    } else {
                        btnView.show()
                        btnView.buttonTextStr = state.btnText
                        // A null action makes the click a no-op.
                        btnView.onSingleClick {
                            state.action?.invoke()
                        }
                    }
                }
                contentView.findViewById<ImageView>(R.id.Q1)?.let { icon ->
                    icon.setImageDrawable(state.icon)
                }
                val pageErrorView = contentView.findViewById<View>(R.id.f2)
                if (config.gravity != -1) {
                    pageErrorView?.setTopMargin(config.gravity)
                } else {
                    stateContext.centerContent(container, contentView, config)
                }
            }
        }

        private fun bindLoadingState(
            container: ViewGroup?,
            emptyView: View,
            state: LoadingState,
            stateContext: PageStateContext,
            config: PageConfig,
        ) {
            if (container != null) {
                // An inactive context skips the whole bind, leaving emptyView as cancelLoadingView
                // left it.
                if (!container.context.isContextActive()) {
                    return
                }
                emptyView.show()
                if (emptyView.parent == null) {
                    container.addView(
                        emptyView,
                        ViewGroup.LayoutParams(-1, -1)
                    )
                }
                emptyView.findViewById<TextView>(R.id.c2)?.let { textView ->
                    textView.text = state.content
                }
                // The rotate animation is restarted on every bind, loaded with the context field
                // set in observeState.
                emptyView.findViewById<ImageView>(R.id.b2)?.let { icon ->
                    icon.startAnimation(
                        AnimationUtils.loadAnimation(
                            stateContext.context,
                            R.anim.page_loading_rotate
                        )
                    )
                }
                // The g2 background colour is applied only when showText is false.
                if (!state.showText) {
                    container.findViewById<View>(R.id.g2)
                        ?.background = ColorDrawable(config.paddingBottom)
                }
                state.icon?.also {
                    // The state's icon becomes the background of the f2 view found under the
                    // container.
                    container.findViewById<View>(R.id.f2)?.background = it
                }
                val loadingErrorView =
                    emptyView.findViewById<View>(R.id.f2)
                if (config.gravity != -1) {
                    // The loading view gets an extra 90 dp on top of the configured margin; e.g.
                    // gravity 40 with 3 px per dp gives 40 + 270 = 310 px.
                    loadingErrorView?.setTopMargin(config.gravity + intDpToPx(90))
                } else {
                    stateContext.centerContent(container, emptyView, config)
                }
            }
        }
    }
}
