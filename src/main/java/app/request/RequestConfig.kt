package app.request

/**
 * Stored as a Request tag; requestId, when set, becomes the priority queue's call id.
 */
data class RequestConfig(
    val priority: RequestPriority = RequestPriority.NORMAL, var requestId: String? = null
) {
    override fun toString(): String {
        return "MMRequestConfig(priority=$priority, requestId=$requestId)"
    }


}
