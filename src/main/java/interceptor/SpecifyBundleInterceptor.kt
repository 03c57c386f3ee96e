/*
 * Answers WebView requests from an offline bundle picked by the bundle-name query parameter.
 * intercept first gets a BundleLoader from findBundle. Entry-page requests, marked by the
 * entry-path or entry-tag parameter, are served as HTML at once. Other URLs must match a bundle
 * prefix, and are then served either as a resource, addressed by the path after that prefix, or as
 * the entry HTML. The first loader found is kept in cachedBundle and reused for all later requests
 * on this instance.
 */
package interceptor

import android.net.Uri
import android.webkit.WebResourceRequest
import kama.BundleManager
import bundle.loader.BundleLoader
import bundle.loader.withCache as wrap
import com.pelneren.moss.common.util.isNotNullOrEmpty as isValid

/**
 * 底座定制拦截器
 *
 * 功能描述:
 * 识别离线模式参数, 从 @BundleManager 中取对应的 @BundleLoader 进行数据响应
 */
class SpecifyBundleInterceptor : RequestInterceptor {

    /**
     * Once set, findBundle returns it without reading the request URI, so later requests use the
     * same wrapped loader.
     */
    private var cachedBundle: BundleLoader? = null

    val bundleManager: BundleManager?
        get() = BundleManager.getInstance()

    /**
     * 判断离线模式  特殊标签处理
     */
    fun isOfflineRequest(uri: Uri?): Boolean {
        if (uri == null) return false
        // 优先检查 entryPath 参数 或 _entryTag_ 标签
        return uri.getQueryParameter(ENTRY_PATH_PARAM).isValid()
                || hasEntryTag(uri)
    }

    /**
     * 获取入口路径
     * 优先级: URI参数 > 配置值 > 默认值
     */
    private fun resolveEntryPath(
        uri: Uri,
        config: WebLoaderConfig?,
        bundle: BundleLoader
    ): String {
        // 优先级: URI参数 > 配置值 > 默认值
        return uri.getQueryParameter(ENTRY_PATH_PARAM)
            ?: config?.offlineConfig?.entryPath
            ?: bundle.defaultEntryPath
    }

    /**
     * 构建HTML响应
     */
    private fun buildHtmlResponse(
        uri: Uri,
        request: WebResourceRequest,
        config: WebLoaderConfig?,
        bundle: BundleLoader
    ): InterceptResult? {
        val entryPath = resolveEntryPath(uri, config, bundle)
        // A null or empty entry path yields null, which leaves the request to the next interceptor
        // or to the network.
        if (!entryPath.isValid()) return null

        // true: 入口页面响应, 会触发离线包变更通知
        return bundle.createFromBundle("text/html", true, entryPath, request)
    }

    override fun intercept(
        config: WebLoaderConfig?,
        request: WebResourceRequest
    ): InterceptResult? {
        // step 0. 是否存在合法的离线包
        val uri = request.url
        val uriRawString = uri.toString()
        val bundle = findBundle(uri) ?: return null

        // 特殊处理: 离线入口页面(路径Path被过滤)
        if (isOfflineRequest(uri)) {
            return buildHtmlResponse(uri, request, config, bundle)
        }

        // step 1. 是否是离线包的地址
        val offlinePrefix = resolveBundlePrefix(uriRawString, config?.offlineConfig, bundle)
            ?: return null

        // A dot in the last segment marks a file, as in "app.js". "home" has no dot, so it is
        // served as a resource only when the request is not an HTML one.
        val isResources = uri.lastPathSegment?.contains(".") == true

        // 处理资源请求
        return if (isResources || !isHtmlRequest(request)) {
            val urlWithoutQuery = uriRawString.substringBefore("?")
            // For "a.min.js" this passes "js"; a segment without a dot passes an empty string.
            val mimeType = getMimeType(uri.lastPathSegment?.substringAfterLast(".", "").orEmpty())
            val offlineUrl = urlWithoutQuery.substring(offlinePrefix.length)
            bundle.createFromBundle(mimeType, false, offlineUrl, request)
        }
        // 处理 HTML 请求
        else {
            buildHtmlResponse(uri, request, config, bundle)
        }
    }

    fun findBundle(uri: Uri): BundleLoader? {
        // 缓存包装后的 loader, 本次返回原 loader
        return cachedBundle ?: uri.getQueryParameter(BUNDLE_NAME_PARAM)
            ?.let { bundleManager?.findBundle(it) }
            ?.let { bundleManager?.loaderFor(it.bundleName) }
            ?.let { it.also { loader -> cachedBundle = loader.wrap() } }
    }

    /**
     * 是否有入口标签
     */
    fun hasEntryTag(uri: Uri?): Boolean {
        return uri?.getQueryParameter(ENTRY_TAG_PARAM) == "1"
    }

}
