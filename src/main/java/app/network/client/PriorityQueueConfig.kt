package app.network.client

/**
 * Configuration for the priority queue in the network client builder.
 *
 * This class holds the limits for concurrent requests and requests per host.
 *
 * Default values:
 * - [maxConcurrentRequests]: Total maximum concurrent requests, default is 64.
 * - [maxConcurrentRequestsPerHost]: Maximum concurrent requests per host, default is 5.
 *
 * @property maxConcurrentRequests The total number of concurrent requests allowed.
 * @property maxConcurrentRequestsPerHost The maximum number of concurrent requests per host.
 */
data class PriorityQueueConfig(
    val maxConcurrentRequests: Int = DEFAULT_MAX_REQUESTS,
    val maxConcurrentRequestsPerHost: Int = DEFAULT_MAX_REQUESTS_PER_HOST,
) {
    /**
     * Builder class for [PriorityQueueConfig].
     *
     * Use this builder to construct a [PriorityQueueConfig] instance with specified settings.
     *
     * By default, [maxConcurrentRequests] is set to [DEFAULT_MAX_REQUESTS] (64),
     * and [maxConcurrentRequestsPerHost] is set to [DEFAULT_MAX_REQUESTS_PER_HOST] (5).
     */
    class Builder {
        /**
         * The total maximum number of concurrent requests.
         * Default value is [PriorityQueueConfig.DEFAULT_MAX_REQUESTS] (64).
         */
        var maxConcurrentRequests: Int = DEFAULT_MAX_REQUESTS

        /**
         * The total maximum number of concurrent requests per host.
         * Default value is [PriorityQueueConfig.DEFAULT_MAX_REQUESTS_PER_HOST] (5).
         */
        var maxConcurrentRequestsPerHost: Int = DEFAULT_MAX_REQUESTS_PER_HOST

        /**
         * Builds the [PriorityQueueConfig] with the specified configurations.
         *
         * @return A new instance of [PriorityQueueConfig] with the configured settings.
         */
        fun build(): PriorityQueueConfig =
            PriorityQueueConfig(
                maxConcurrentRequests = maxConcurrentRequests,
                maxConcurrentRequestsPerHost = maxConcurrentRequestsPerHost,
            )
    }

    /**
     * These defaults feed both the constructor and the Builder, so changing one constant changes
     * both ways of building.
     */
    companion object {
        /**
         * Default value for maximum concurrent requests.
         * Set to 64.
         */
        const val DEFAULT_MAX_REQUESTS = 64

        /**
         * Default value for maximum concurrent requests per host.
         * Set to 5.
         */
        const val DEFAULT_MAX_REQUESTS_PER_HOST = 5
    }
}
