/*
 * Every field defaults to null, so a manifest that omits any key still maps to an instance.
 */
package offline

import app.base.DebugEventType

/**
 * 离线包内 offline_package.json 的内容：包版本、调试与正式环境的入口地址、包的应用类型、
 * 默认入口页 entryPath 与包所服务的页面地址前缀 pages。
 */
data class ResourceManifest(
    val version: String? = null,
    val urls: Urls? = null,
    val eventType: DebugEventType? = null,
    val entryPath: String? = null,
    val pages: List<String>? = null,
) {
    /**
     * Both addresses default to null, so a manifest may carry either, both or neither.
     */
    data class Urls(
        val debugUrl: String? = null,
        val releaseUrl: String? = null,
    )
}
