package app.interceptor

import okhttp3.Interceptor

/**
 * An OkHttp interceptor that the network client sorts by [priority] (lower runs first); one
 * without a priority runs after all that have one.
 */
interface PrioritizedInterceptor : Interceptor {
    val priority: Priority? get() = null

    /**
     * Wraps the sort key; a lower value runs earlier in the chain.
     */
    data class Priority(val value: Int)
}
