package app.request

/**
 * The order in which queued requests are sent: a higher priority first, declared first.
 */
enum class RequestPriority {
    /**
     * Rank follows declaration order, so inserting an entry changes the ranks below it.
     */
    HIGH,
    NORMAL,
    LOW,
}
