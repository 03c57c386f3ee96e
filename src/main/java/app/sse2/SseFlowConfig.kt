package app.sse2

import transform.GsonProvider

/**
 * SSE 流配置
 */
data class SseFlowConfig(
    val bufferSize: Int = 64,
    val responseTransformer: GsonProvider,
) {
    /** The same as [bufferSize]. */
    fun getBufferSizeValue(): Int = bufferSize

    /** The same as [responseTransformer]. */
    val responseTransformerValue: GsonProvider get() = responseTransformer
}
