package interceptor

/**
 * WebLoader配置类
 *
 * 功能描述: 用于构建 Hybrid 页面的参数, 在 offlineConfig 有值的时候优先走离线, 否则走 @onlineUrl 地址
 * ，web 需要访问的 url 按优先级为 调试地址 >  @OfflineConfig 解析结果 >  @onlineUrl
 */
data class WebLoaderConfig(
    val onlineUrl: String? = null,
    val offlineConfig: OfflineConfig? = null,
    val extraQueryParameter: Map<String, String>? = null, // TODO 应该改成模式强制匹配的配置项
    val htmlExtraHeader: Map<String, String>? = null,  // TODO 应该更名为 interceptHeader
)
