package app.list

// PageData under the parameter names some loaders build it with. Each form has a required
// parameter the constructor lacks, so a call is never ambiguous with the constructor.

/** A page from a paged source: [isNextAvailable] is hasMore, [isPreAvailable] hasBefore. */
fun PageData(
    isSuccess: Boolean,
    isNextAvailable: Boolean = false,
    isPreAvailable: Boolean = false,
    itemList: List<Any>,
): PageData = PageData(success = isSuccess, hasMore = isNextAvailable, hasBefore = isPreAvailable, items = itemList)

/** A page of [list] that may have more after it. */
fun PageData(isSuccess: Boolean, hasMore: Boolean = false, list: List<Any>): PageData =
    PageData(success = isSuccess, hasMore = hasMore, items = list)

/** A page of [data] that may have more after it. */
fun PageData(data: List<Any>, success: Boolean, hasMore: Boolean = false): PageData =
    PageData(success = success, hasMore = hasMore, items = data)

/** A page whose [canRefresh] says the load succeeded (so a refresh may follow). */
fun PageData(items: List<Any>, canRefresh: Boolean): PageData =
    PageData(success = canRefresh, items = items)

/** A page whose [hasPrev] says there is a page before it. */
fun PageData(
    loadSuccess: Boolean,
    items: List<Any> = listOf(),
    hasPrev: Boolean = false,
    hasMore: Boolean = false,
): PageData = PageData(success = loadSuccess, hasMore = hasMore, hasBefore = hasPrev, items = items)
