package app.list

import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * State of a paged list. The load types ([LabeledItem]: [Initial], [Refresh], [LoadMore],
 * [LoadBefore]) mark a load in progress; [TitledEntry] states end a load that succeeded,
 * [TitledGroup] states one that failed; [Idle] is a list at rest.
 */
sealed class ListState(name: String) {
    /**
     * The states are shared objects, so setting label or text changes them for every list.
     * toString returns label.
     */
    open var label: String = name
    open var text: String = name

    /** The first load of a list, which may be served from a cache. */
    fun isInitial(): Boolean = this is Initial || this is Refresh

    /** A pull-to-refresh. */
    fun isRefresh(): Boolean = this is Refresh

    fun isLoadMore(): Boolean = this is LoadMore

    fun isLoadBefore(): Boolean = this is LoadBefore

    /** A pull-to-refresh has ended (either way): the refresh header may close. */
    val isRefreshing: Boolean
        get() = this is Success || this is Failed

    /** A first load or refresh has ended (either way). */
    val isRefreshDone: Boolean
        get() = this is Success || this is Failed || this is Loaded || this is LoadFailed

    /** Loading a page at either end has ended (either way): the footer may close. */
    val isLoadingMore: Boolean
        get() = this is LoadMoreSuccess || this is LoadMoreFailed ||
            this is LoadBeforeSuccess || this is LoadBeforeFailed

    /** A load is in progress (a load type): the load-more item shows its spinner. */
    fun isLoading(): Boolean = this is LabeledItem

    /** A load has failed: the load-more item can be tapped to try again. */
    fun isClickable(): Boolean = this is TitledGroup

    /** A load has failed. */
    fun isError(): Boolean = this is TitledGroup

    /** The list footer's text: failed (tap to retry), no more items when [hasMore] is false, else loading. */
    fun getStatusText(hasMore: Boolean): String = ResourceUtils.getString(
        when {
            // Failure is checked before hasMore, so a failed last page still offers a retry.
            isError() -> R.string.list_load_failed
            !hasMore -> R.string.list_no_more
            else -> R.string.load_more_loading
        }
    )

    override fun toString(): String = label
}

/**
 * Not a load type and not an end state, so isLoading and isClickable are false and no end flag is
 * set.
 */
object Idle : ListState("Idle")

/** First load of the list (cached data may serve it). */
object Initial : RefreshMode(false)

/** Pull-to-refresh: reloads from the first page. */
object Refresh : RefreshMode(true)

object LoadMore : LabeledItem("LoadMore")

object LoadBefore : LabeledItem("LoadBefore")

object Success : TitledEntry("Success")

/**
 * Ends a first load: it sets isRefreshDone but not isRefreshing, so the refresh header does not
 * react.
 */
object Loaded : TitledEntry("Loaded")

object LoadMoreSuccess : TitledEntry("LoadMoreSuccess")

object LoadBeforeSuccess : TitledEntry("LoadBeforeSuccess")

object Failed : TitledGroup("Failed")

/**
 * Like Loaded, it sets isRefreshDone only, and it is also clickable to retry.
 */
object LoadFailed : TitledGroup("LoadFailed")

object LoadMoreFailed : TitledGroup("LoadMoreFailed")

object LoadBeforeFailed : TitledGroup("LoadBeforeFailed")
