package net.elvilio

/**
 * How messages go out while an HTTP fallback is configured: over both transports, or over the
 * fallback only for those the websocket could not send.
 */
enum class SendMessageFallbackStrategy {
    DUAL_SEND,
    BACKUP_ONLY,
}
