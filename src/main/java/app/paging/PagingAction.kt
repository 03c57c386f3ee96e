/*
 * Closed set of paging actions, each with a fixed name string; the insert actions carry an item
 * count and DeleteItem carries a position.
 */
package app.paging

sealed class PagingAction(val name:String) {
    object Refresh : PagingAction("refresh")
    data class InsertOldest(val size: Int) : PagingAction("insertOldest")
    data class InsertLatest(val size: Int) : PagingAction("insertLatest")
    object LoadLatest : PagingAction("loadLatest")
    data class DeleteItem(val position: Int) : PagingAction("deleteItem")
    object Idle : PagingAction("Idle")
}
