/*
 * Routes each WebView resource request through an ordered list of RequestInterceptor instances and
 * returns the first non-null result. Requests whose Accept header asks for JSON are never
 * intercepted. When a fallback result carries a bundle different from the last one seen, every
 * registered bundle listener is called. Any exception is logged and turned into null.
 */
package interceptor

import android.webkit.WebResourceRequest
import app.base.AppBundle
import app.base.ServiceLocator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * WebResourceRequest管理器
 */
class WebResourceRequestManager {

    companion object {

        const val TAG = "WebResourceRequestManager"

    }

    private val interceptors = CopyOnWriteArrayList<RequestInterceptor>()

    init {
        // Added at construction, so it is always asked before interceptors added through
        // addInterceptor.
        interceptors.add(SpecifyBundleInterceptor())
    }

    /**
     * Last bundle reported to listeners; it is compared with != so that listeners fire only when
     * it changes.
     */
    private var currentBundle: AppBundle? = null

    private val bundleListeners = CopyOnWriteArrayList<(AppBundle) -> Unit>()

    fun addBundleListener(func: (AppBundle) -> Unit) {
        bundleListeners.add(func)
    }

    fun WebResourceRequest.isJsonRequest(): Boolean {
        val acceptHeaderValue = requestHeaders?.get("Accept")
        // For example "application/json, text/plain" matches; a missing Accept header gives false.
        return acceptHeaderValue?.contains("application/json", ignoreCase = true)
            ?: false
    }

    /**
     * 添加拦截器
     */
    fun addInterceptor(interceptor: RequestInterceptor) {
        interceptors.add(interceptor)
    }

    /**
     * 拦截请求
     *
     * @param config WebLoader配置
     * @param request WebResourceRequest对象
     * @return 拦截结果，如果没有拦截则返回null
     */
    fun interceptRequest(
        config: WebLoaderConfig?,
        request: WebResourceRequest?
    ): InterceptResult? {
        return runCatching {
            // These returns leave interceptRequest itself, because runCatching is inline.
            if (request == null) {
                return null
            }

            //  若 api 请求, 则直接放过, 进入网络请求
            if (request.isJsonRequest()) {
                return null
            }

            // step 2. 当前离线包 和  request url 的对齐处理
            val result = interceptors.firstNotNullOfOrNull { interceptor ->
                interceptor.intercept(config, request)
            }

            // step 3. 日志与离线包变更通知
            if (result == null) {
                ServiceLocator.getNetwork().debug(
                    TAG,
                    "shouldInterceptRequest with null request:${request.url}"
                )
            } else {
                if (result.bundle != null
                    && result.isFallback
                    && currentBundle != result.bundle
                ) {
                    currentBundle = result.bundle
                    bundleListeners.forEach { it.invoke(currentBundle!!) }
                }
            }
            result
        }.onFailure { tr ->
            ServiceLocator.getNetwork().error(
                TAG,
                "shouldInterceptRequest with error request:${request?.url} tr:$tr"
            )
        }.getOrNull()
    }


}
