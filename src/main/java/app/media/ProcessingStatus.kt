package app.media

/**
 * The tip the server attaches to the processing poll (GetProcessingVideosResp.tipType): nothing
 * to tell, creations finished, or creations failed. Unknown codes are treated as NONE.
 */
enum class ProcessingStatus(private val code: Int) {
    NONE(0),
    COMPLETED(1),
    FAILED(2);

    /**
     * Exposes the private code, the value that tipType is compared with.
     */
    fun code(): Int = code
}
