package app.list

/**
 * Defaults describe an unsuccessful, empty, non-cached first page, page 0.
 */
data class PageData(
    val success: Boolean = false,
    val hasMore: Boolean = false,
    val hasBefore: Boolean = false,
    val items: List<Any> = listOf(),
    val isCache: Boolean = false,
    val page: Int = 0
) {
    // The names some loaders read the page under.

    /** [items]. */
    val itemList: List<Any> get() = items

    /** [success]. */
    val isSuccess: Boolean get() = success

    /** [hasMore]. */
    val isNextAvailable: Boolean get() = hasMore

    /** [hasBefore]. */
    val isPreAvailable: Boolean get() = hasBefore
}
