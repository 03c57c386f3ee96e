package app.model

/**
 * Codes of the server's answers (StatusInfo.code) that screens act on.
 */
enum class ErrorCode(val value: Int) {
    /** The video is deleted or no longer visible; the server answers it as not found. */
    VIDEO_DELETED(404),
}
