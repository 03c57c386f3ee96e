/*
 * Reporting hook for events and exceptions; both methods default to doing nothing.
 */
package network.sdk

interface EventSender {
    fun sendEvent(event: String, params: Map<String, Any?> = emptyMap(), immediate: Boolean = false) = Unit
    fun captureException(throwable: Throwable, map: Map<String, Any>? = null) = Unit
}
