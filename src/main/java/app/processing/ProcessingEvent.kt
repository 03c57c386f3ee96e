package app.processing

import app.media.GetProcessingVideosResp

/**
 * getCode returns the success flag, not a numeric code.
 */
data class ProcessingEvent(
    private val success: Boolean,
    private val processingBean: GetProcessingVideosResp?
) {
    fun getCode() = success

    fun getBean() = processingBean

    /** The same as [getCode]. */
    val isSuccess: Boolean get() = success

    /** The same as [getBean]. */
    val payload: GetProcessingVideosResp? get() = processingBean
}
