package net.elvilio

import okhttp3.Request

// The configs' values under the names the transports read them by.

/** The same as [WebSocketConfig.wsRequest]. */
val WebSocketConfig.request: Request get() = wsRequest

/** The same as [WebSocketConfig.httpFallbackConfig]. */
val WebSocketConfig.fallback: HttpFallbackConfig? get() = httpFallbackConfig

/** The same as [HttpFallbackConfig.pollMessageInterval]. */
val HttpFallbackConfig.pollInterval: Long get() = pollMessageInterval

/** The same as [HttpFallbackConfig.batchSendMessageInterval]. */
val HttpFallbackConfig.batchSendInterval: Long get() = batchSendMessageInterval

/** The same as [HttpFallbackConfig.handle]. */
val HttpFallbackConfig.connectHandle: ConnectHandle get() = handle

/** The same as [HttpFallbackConfig.sendMessageFallbackStrategy]. */
val HttpFallbackConfig.fallbackStrategy: SendMessageFallbackStrategy get() = sendMessageFallbackStrategy
