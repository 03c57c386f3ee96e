package interceptor

/**
 * 用于离线资源拦截的配置
 *
 * @property bundleName String 目标 bundle 的 app 名
 * @property entryPath String? 首页可能的地址，此项非必填
 * @property url String? 拦截的 URL 前缀
 * @property resourcePrefix String? 离线资源的 URL 前缀，默认使用 url 作为前缀
 */
data class OfflineConfig(
    val bundleName: String,
    val entryPath: String? = null,
    val url: String? = null,
    val resourcePrefix: String? = url
)
