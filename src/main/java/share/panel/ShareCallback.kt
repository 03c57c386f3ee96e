package share.panel

/**
 * 分享结果回调，result 为 true 表示分享成功。
 */
interface ShareCallback {
    /**
     * false covers every outcome other than a successful share.
     */
    fun onShareResult(result: Boolean)
}
