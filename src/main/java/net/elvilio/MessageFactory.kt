package net.elvilio

import app.model.TransportMessage

/**
 * Makes the message a transport sends for a system message such as a heartbeat; null sends none.
 */
fun interface MessageFactory {
    /**
     * The single abstract method lets a lambda serve as the factory.
     */
    fun create(message: Message2): TransportMessage?
}
