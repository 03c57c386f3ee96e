package app.network.client

/**
 * Retry of requests that fail to connect: how many more attempts and the pause between them.
 */
class RetryConfig2 {
    /**
     * Zero, the default, means a failed connection is not retried.
     */
    var maxRetries: Int = 0
    var retryIntervalMillis: Long = 0L
}
