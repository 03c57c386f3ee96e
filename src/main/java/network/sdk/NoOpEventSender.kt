/*
 * EventSender whose two methods discard their arguments and return Unit.
 */
package network.sdk

class NoOpEventSender : EventSender {
    override fun sendEvent(event: String, params: Map<String, Any?>, immediate: Boolean) = Unit
    override fun captureException(throwable: Throwable, map: Map<String, Any>?) = Unit
}
