package app.bindings

import android.os.Handler
import app.paging.PagingAction
import app.util.mainHandler

// Helpers the pager binding adapters of ViewBindingAdapter.kt read under these names.

fun getMainHandler(): Handler = mainHandler

/** How many items the insert added. */
val PagingAction.InsertOldest.sizeValue: Int
    get() = size

/**
 * Reads the same size as InsertOldest, for InsertLatest, under the name the pager adapters use.
 */
val PagingAction.InsertLatest.sizeValue: Int
    get() = size

/** The position of the removed item. */
val PagingAction.DeleteItem.positionValue: Int
    get() = position
