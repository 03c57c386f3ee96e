package app.sse2

import transform.GsonProvider

/**
 * SSE 流配置
 */
data class SseFlowConfig(
    val bufferSize: Int = 64,
    val responseTransformer: GsonProvider,
)
