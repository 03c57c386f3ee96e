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
)
