package net.elvilio

import app.model.TransportMessage

/**
 * The HTTP side of the fallback transport: sends a batch of messages and polls for new ones.
 */
interface ConnectHandle {
    /** Sends [messages] in one request; returns those still to be sent. */
    suspend fun merge(messages: List<TransportMessage>): List<TransportMessage>

    /** Fetches the messages waiting for this client. */
    suspend fun poll(): List<TransportMessage>
}
