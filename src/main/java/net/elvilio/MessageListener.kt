package net.elvilio

import app.model.TransportMessage

/**
 * Hears the messages a connection receives.
 */
interface MessageListener {
    /**
     * This method is suspending, and onMessages only forwards here, so implementations override
     * this one alone.
     */
    suspend fun onMessagesReceived(messages: List<TransportMessage>)

    /** The same as [onMessagesReceived]. */
    suspend fun onMessages(messages: List<TransportMessage>) = onMessagesReceived(messages)
}
