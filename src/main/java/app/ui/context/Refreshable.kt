package app.ui.context

/**
 * 支持刷新功能的接口
 *
 * No-op defaults, so implementers may skip onTimeout and onRefresh.
 */
interface Refreshable {

    /**
     * 携带时间戳的回调
     *
     * @param currentTimeMillis 时间戳（毫秒）
     */
    fun onTimeout(currentTimeMillis: Long) {}

    fun onRefresh() {}
}
