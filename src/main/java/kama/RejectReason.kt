/*
 * Each constant names one check on the patch path that failed. Its text is the constant's name in
 * lower case.
 */
package kama

/**
 * 差量（patch）更新被放弃、改走全量下载的原因；text 随下载结果埋点上报。
 */
enum class RejectReason(val text: String) {
    CURRENT_BUNDLE_INFO_NULL("current_bundle_info_null"),
    CURRENT_BUNDLE_FILE_NULL("current_bundle_file_null"),
    PATCH_URL_NULL("patch_url_null"),
    PATCH_DOWNLOAD_FAILED("patch_download_failed"),
    PATCH_COPY_RESPONSE_FAIL("patch_copy_response_fail"),
    PATCH_PARENT_DIR_NULL("patch_parent_dir_null"),
    PATCH_FAILED("patch_failed"),
    BSPATCH_FAILED("bspatch_failed"),
    PATCH_MD5_FAILED("patch_md5_failed"),
}
