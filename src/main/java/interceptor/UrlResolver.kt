/*
 * Turns a WebLoaderConfig into the URL a WebView should load, trying a ready debug service URL,
 * then an offline bundle URL, then onlineUrl. Each builder ends in buildUrl, which appends
 * extraQueryParameter. The offline URL carries the entry-tag, entry-path and bundle-name
 * parameters that SpecifyBundleInterceptor reads back to spot the entry page and choose its
 * bundle.
 */
package interceptor

import android.net.Uri
import app.base.ServiceLocator
import app.webview.WebViewContainerFactory
import kama.BundleManager
import bundle.loader.BundleLoader

/**
 * URL解析器
 *
 * 功能描述:
 * 提供 WebLoaderConfig 的 URL 解析能力，支持离线包、在线地址、调试地址三种模式。 <br/>
 */
internal object UrlResolver {


    /**
     * 构建URL
     */
    fun buildUrl(builder: Uri.Builder, extraParams: Map<String, String>?): String {
        // appendQueryParameter adds rather than replaces, so a key already in the URL appears
        // twice.
        extraParams?.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    /**
     * 解析Bundle
     */
    fun resolveBundle(config: WebLoaderConfig): BundleLoader? {
        // Null unless the manager exists, knows the configured name and has a loader for it.
        return config.offlineConfig
            ?.bundleName
            ?.let { BundleManager.getInstance()?.findBundle(it) }
            ?.let { BundleManager.getInstance()?.loaderFor(it.bundleName) }
    }

    /**
     * 解析离线地址
     */
    fun getOfflineDomain(config: WebLoaderConfig, loader: BundleLoader): String {
        return config.offlineConfig?.url ?: (loader.domain ?: "")
    }

    /**
     * 构建离线模式URL
     */
    fun buildOfflineUrl(config: WebLoaderConfig): String? {
        val bundleLoader = resolveBundle(config) ?: return null

        // 离线包默认添加 entryPath
        val builder = Uri.parse(getOfflineDomain(config, bundleLoader))
            .buildUpon()
            .appendEncodedPath(config.offlineConfig?.entryPath?.stripExtension())
            .appendQueryParameter(ENTRY_TAG_PARAM, "1")
            .appendQueryParameter(
                ENTRY_PATH_PARAM, config.offlineConfig?.entryPath
                    ?: bundleLoader.defaultEntryPath
            )
            .appendQueryParameter(BUNDLE_NAME_PARAM, bundleLoader.appBundle.bundleName)

        return buildUrl(builder, config.extraQueryParameter)
    }

    /**
     * 构建在线模式URL
     */
    fun buildOnlineUrl(config: WebLoaderConfig): String? {
        return config.onlineUrl?.let { url ->
            val builder = Uri.parse(url)
                .buildUpon()
            // This return exits buildOnlineUrl from inside let; a null onlineUrl makes the whole
            // call return null.
            return buildUrl(builder, config.extraQueryParameter)
        }
    }

    /**
     * 构建调试模式URL
     */
    fun buildDebugUrl(config: WebLoaderConfig): String? {
        val service = WebViewContainerFactory.DEFAULT.getDefaultFactory().webViewInfo

        // Without a ready service this returns null, and resolve moves on to the offline URL.
        return if (service?.isReady == true) {
            Uri.parse(service.getUrl())
                .buildUpon()
                .let { builder ->
                    buildUrl(builder, config.extraQueryParameter)
                }
        } else {
            null
        }
    }

    /**
     * 解析WebLoader配置为最终URL
     *
     * @param loaderConfig WebLoader配置对象
     * @return 解析后的URL字符串，如果没有可用的URL则返回空字符串
     */
    fun resolve(loaderConfig: WebLoaderConfig): String {
        // 1. 优先调试地址
        buildDebugUrl(loaderConfig)?.takeIf { it.isNotEmpty() }?.let { url ->
            return url
        }

        // 2. 优先离线地址
        buildOfflineUrl(loaderConfig)?.let { url ->
            return url
        }

        // 3. 其次在线地址
        buildOnlineUrl(loaderConfig)?.let { url ->
            return url
        }

        // 4. 都没有, 调试模式直接throw
        return if (ServiceLocator.getSettings().isDebugBuild)
            // An empty debug URL is skipped by takeIf; when nothing resolves, debug builds throw
            // here while release builds get an empty string.
            throw IllegalArgumentException("url解析为空")
        else
            ""
    }

}
