/*
 * Pairs a PagingAction, which can be reassigned, with a fixed list of Bindable items.
 */
package app.paging

import app.model.Bindable

data class PagingData(
    var action: PagingAction,
    val items: List<Bindable>,
)
