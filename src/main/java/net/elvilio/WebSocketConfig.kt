package net.elvilio

import net.elvilio.retry.RetryStrategy
import okhttp3.Request

/**
 * 长连接WebSocket连接配置
 */
data class WebSocketConfig(
    val wsRequest: Request,
    val connectTimeout: Long = 30000L, //连接超时时间
    val systemMessageConfig: SystemMessageConfig? = null, //系统消息配置
    val retryStrategy: RetryStrategy? = null, //重连配置
    val httpFallbackConfig: HttpFallbackConfig? = null, //http轮询降级消息配置
    val additionalConfig: Map<String, Any> = emptyMap(), //可不填
)
