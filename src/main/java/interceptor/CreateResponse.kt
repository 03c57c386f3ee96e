package interceptor

import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import bundle.loader.BundleLoader
import app.base.AppBundle
import utils.JsonUtils
import java.io.InputStream

/** 响应的默认编码 */
const val DEFAULT_ENCODING = "UTF-8"

/** 跨域资源共享（CORS）的响应头 */
private val CORS_HEADERS = hashMapOf(
    "Access-Control-Allow-Origin" to "*", // 允许所有来源的跨域请求
    "Access-Control-Allow-Methods" to "GET, POST, PUT, DELETE, OPTIONS", // 允许主要的 HTTP 方法
    "Access-Control-Allow-Headers" to "Content-Type, Authorization" // 允许特定的自定义请求头
)

/**
 * 从包加载器中获取资源创建一个 InterceptResult
 *
 * @receiver 包加载器
 * @param mimeType 请求的资源的MIME类型
 * @param isFallback 是否使用回退资源
 * @param path 资源的路径
 * @param originRequest 原始的资源请求
 * @param encoding 响应的编码，默认为"UTF-8"
 * @return 由请求的资源和提供的参数构造的 InterceptResult 实例。如果 mimeType 或资源流为 null，则返回 null
 */
fun BundleLoader.createFromBundle(
    mimeType: String?,
    isFallback: Boolean,
    path: String,
    originRequest: WebResourceRequest,
    encoding: String = DEFAULT_ENCODING
): InterceptResult? {
    // Both the stream and the response may be null; a missing entry or unknown MIME type makes the
    // whole chain return null instead of throwing.
    return openEntry(path).createWebResourceResponse(mimeType, encoding).wrapResponse(originRequest, isFallback, bundle)
}

/**
 * 利用资源流、MIME类型和编码创建一个WebResourceResponse
 *
 * @receiver 要响应的资源流。如果为null，则返回null
 * @param mimeType 响应的MIME类型。如果为null，则返回null
 * @param encoding 响应的编码，默认为"UTF-8"
 * @return 由资源流、MIME类型和编码构造的WebResourceResponse实例。如果 mimeType 或资源流为null，则返回 null
 */
fun InputStream?.createWebResourceResponse(
    mimeType: String?,
    encoding: String = DEFAULT_ENCODING
): WebResourceResponse? {
    // A null MIME type or stream yields no response at all, so the request is left to the
    // WebView's normal loading.
    return if (mimeType == null || this == null) null else WebResourceResponse(mimeType, encoding, this).apply {
        // Every response shares the one CORS_HEADERS map; changing it here would change the
        // headers of all later responses.
        responseHeaders = getCorsHeaders()
    }
}

/**
 * 提供一个预定义的CORS头列表
 *
 * @return 表示CORS头的哈希映射
 */
fun getCorsHeaders() = CORS_HEADERS

/**
 * 根据文件扩展名来返回其对应的MIME类型
 *
 * @receiver 文件扩展名
 * @return 扩展名对应的MIME类型。如果无法确定MIME类型，则返回null
 */
fun String.getMimeType(): String? {
    // The platform table is tried first; MimeTypes is only consulted when it gives null or empty,
    // for example for an empty extension.
    var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
    if (JsonUtils.isNotEmpty(mimeType)) return mimeType
    mimeType = MimeTypes.getMimeTypeByExtension(this)
    return mimeType
}

/**
 * 判断当前请求是否是HTML的请求
 *
 * @param request 网络资源请求对象
 * @return 如果是HTML的请求，则返回true，否则返回false
 */
fun isHtmlRequest(request: WebResourceRequest): Boolean {
    return request.requestHeaders?.get("Accept")?.contains("html", ignoreCase = true) == true
}

/**
 * 解析给定URL及相关对象以返回相应的包的URL前缀
 *
 * @param url 要解析的URL字符串
 * @param offline OfflineConfig对象，含有离线模式的相关配置
 * @param bundleLoader BundleLoader对象，用于加载页面资源
 * @return 如果URL与离线配置的资源前缀或包加载器的URL前缀匹配，则返回该前缀，否则返回null
 */
fun resolveBundlePrefix(
    url: String,
    offline: OfflineConfig?,
    bundleLoader: BundleLoader
): String? = url.substringBefore("?").let {
    // The offline resourcePrefix wins over the loader's urlPrefix; when both are null there is
    // nothing to match and null is returned.
    val resourcePrefix = offline?.resourcePrefix ?: bundleLoader.urlPrefix ?: return null // 获取离线资源的前缀
    // The query string is dropped before matching, so "p/a.js?v=1" matches prefix "p/".
    return if (it.startsWith(resourcePrefix)) resourcePrefix else null // 判断URL是否与离线资源前缀匹配
}

/**
 * 封装一个WebResourceResponse对象为一个InterceptResult对象
 *
 * @receiver WebResourceResponse对象，用于响应网络请求
 * @param originRequest 网络资源请求对象
 * @param isFallback 布尔值，表示是否使用备用资源
 * @param bundle AppBundle对象，应用程序包，默认为null
 * @return 如果response不为null，则返回封装后的InterceptResult对象，否则返回null
 */
fun WebResourceResponse?.wrapResponse(
    originRequest: WebResourceRequest,
    isFallback: Boolean,
    bundle: AppBundle? = null
) = this?.let { InterceptResult(it, originRequest.isForMainFrame, isFallback, bundle) }
