package route.init

import android.content.Context

/**
 * 延迟深链（deferred deep link）的来源。RouteInitTask 在设备就绪后调用 relink 打开归因平台给出的链接；
 * type 为平台名，也是 SchemeHandler.getSource 报告的来源。
 */
interface RelinkProvider {
    /**
     * Also reported as the link's source, so it should stay the same for one platform.
     */
    val type: String

    fun relink(context: Context)
}
