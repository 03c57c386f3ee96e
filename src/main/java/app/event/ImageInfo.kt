package app.event

/**
 * A service that sees every tracked event after it is sent, with its merged parameters; Event asks
 * the service loader for all of them.
 */
interface ImageInfo {
    /**
     * This runs for every tracked event, after the event is sent.
     */
    fun onEvent(eventName: String, params: Map<String, Any>)
}
