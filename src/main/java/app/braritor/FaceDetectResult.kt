package app.braritor

/**
 * Result of UgcRepo.detectFace: the CDN url of the first detected subject, null when none.
 */
data class FaceDetectResult(
    val url: String?,
)
