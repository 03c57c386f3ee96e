package interceptor

import android.net.Uri
import android.webkit.WebResourceRequest
import bundle.loader.BundleLoader
import utils.JsonUtils
import kama.BundleManager

/**
 * 动态映射的离线服务
 *
 * @property urlPrefixes List<String>?, 用于查找 Bundle 的名称列表，为 null 时使用全部 Bundle
 * @property cachedBundleLoader BundleLoader?, 缓存的 BundleLoader
 */
class DynamicMappingInterceptor(private val urlPrefixes: List<String>? = null) : RequestInterceptor {

    /**
     * Once set, this loader is reused for every later request, and other bundles are never
     * searched again.
     */
    private var cachedBundleLoader: BundleLoader? = null

    /**
     * 请求拦截方法
     * 主要是对符合条件的资源请求进行拦截，从本地加载对应的资源并返回
     *
     * @param config WebLoaderConfig?, 网络加载配置
     * @param request WebResourceRequest, 资源请求，包含了请求资源的相关信息
     * @return InterceptResult?, 拦截结果，包含资源服务和其他相关信息；若没有拦截，返回null
     */
    override fun intercept(config: WebLoaderConfig?, request: WebResourceRequest): InterceptResult? {
        val url = request.url ?: return null
        val urlStr = request.url.toString()
        // A dot in the last path segment, as in "app.js", marks a static resource; "detail" or a
        // trailing slash does not.
        val notHtml = request.url.lastPathSegment?.contains(".") == true
        val (loader, urlPrefix) = findBundleLoader(urlStr, notHtml)
        if (loader == null || urlPrefix == null) return null
        // Extensionless URLs whose Accept header does not ask for HTML are still served as plain
        // resources.
        return if (notHtml || !isHtmlRequest(request)) {
            val path = urlStr.substringBeforeLast("?")
            val urlSuffix = url.lastPathSegment?.substringAfterLast(".", "")
            val mineType = (urlSuffix ?: "").getMimeType()
            loader.createFromBundle(mineType, false, path.substring(urlPrefix.length), request)
        } else {
            handleHtmlRequest(url, request, config, loader)
        }
    }

    /**
     * 列出所有 BundleLoader
     *
     * @return List<BundleLoader>, 包所有 BundleLoader 的列表
     */
    private fun listBundleLoaders(): List<BundleLoader> {
        val manager = BundleManager.getInstance() ?: return emptyList()
        // With urlPrefixes set, only those bundles are searched in list order, and unknown names
        // are skipped; otherwise every bundle is searched.
        return (urlPrefixes?.mapNotNull { manager.findBundle(it)?.name } ?: manager.getBundles().map { it.name }).mapNotNull { manager.getLoader(it) }
    }

    /**
     * 获取入口页的路径
     *
     * @param uri Uri, 资源的统一资源标识符（URI）
     * @param config WebLoaderConfig?, 网络加载配置
     * @param loader BundleLoader, Bundle加载器
     * @return String?, Bundle加载器的兜底页面路径
     */
    fun getEntryPath(uri: Uri, config: WebLoaderConfig?, loader: BundleLoader): String? = loader.getFallbackPage()

    /**
     * 处理HTML类型的请求
     *
     * @param uri Uri, 资源的URI
     * @param request WebResourceRequest, 资源请求，包含了请求资源的相关信息
     * @param config WebLoaderConfig?, 网络加载配置
     * @param loader BundleLoader, 包加载器
     * @return InterceptResult?, 拦截结果
     */
    private fun handleHtmlRequest(
        uri: Uri,
        request: WebResourceRequest,
        config: WebLoaderConfig?,
        loader: BundleLoader
    ): InterceptResult? {
        // An empty fallback path is treated as none, so the HTML request is not intercepted.
        val entryPage = getEntryPath(uri, config, loader).takeIf { JsonUtils.isNotEmpty(it) }
        return entryPage?.let {
            loader.createFromBundle("text/html", true, it, request)
        }
    }

    /**
     * 根据给定的URL寻找对应的 BundleLoader
     * 该函数先尝试缓存的 BundleLoader，然后尝试寻找新的 BundleLoader
     *
     * @param url String, 请求的URL
     * @param isHtmlRequest Boolean, 为 true 时，不以 / 结尾的前缀补上 / 后再匹配
     * @return Pair<BundleLoader?, String?>, 对应的 BundleLoader 与URL的最长前缀
     */
    private fun findBundleLoader(url: String, isHtmlRequest: Boolean): Pair<BundleLoader?, String?> {
        cachedBundleLoader?.let {
            // The cached loader is not checked for a match here; a null prefix makes intercept
            // return null without trying other bundles.
            return it to findLongestMatchingPrefix(it, stripQuery(url), isHtmlRequest)
        }
        listBundleLoaders().forEach {
            val urlPrefix = findLongestMatchingPrefix(it, stripQuery(url), isHtmlRequest)
            // The first bundle with any match wins, not the bundle with the longest match across
            // all bundles.
            if (JsonUtils.isNotEmpty(urlPrefix)) {
                val loader = it.toLoader()
                cachedBundleLoader = loader
                return loader to urlPrefix
            }
        }
        return null to null
    }

    /**
     * 找出与给定URL匹配的最长前缀
     *
     * @param loader BundleLoader, 包加载器
     * @param url String, 请求的URL
     * @param isHtmlRequest Boolean, 为 true 时，不以 / 结尾的前缀补上 / 后再匹配
     * @return String?, 与给定URL匹配的最长前缀
     */
    private fun findLongestMatchingPrefix(loader: BundleLoader, url: String, isHtmlRequest: Boolean): String? {
        return loader.getManifest()?.pages?.filter {
            url.startsWith(if (isHtmlRequest && !it.endsWith("/")) "$it/" else it)
        }?.maxByOrNull { it.length }
    }

    data class H5OfflineEntry(val urlPrefix: String? = null, val app: String? = null)
}
