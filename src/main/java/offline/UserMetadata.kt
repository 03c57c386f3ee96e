/*
 * Holds mutable per-download fields that the download fills in before reporting.
 */
package offline

/**
 * 一次离线包下载的结果信息，随 kama_download_result 埋点上报。phase 1 为差量下载，2 为全量下载。
 */
class UserMetadata(val phase: Int) {
    /**
     * Every field starts at zero, null or false until the download sets it.
     */
    var errorCode: Int = 0
    var errorMsg: String? = null
    var usePatch: Boolean = false
    var patchRejectionReason: String? = null
    var bundleSize: Long = 0L
    var duration: Long = 0L
    var downloadUrl: String? = null
    var downloadPendingDuration: Long = 0L
}
