package app.paging

import app.adapter.Bindable

/**
 * Pairs a list of bindable items with the paging action that produced them.
 */
data class PagingData(
    var type: PagingAction,
    val data: List<Bindable>,
)
