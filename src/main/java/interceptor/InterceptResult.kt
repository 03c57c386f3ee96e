package interceptor

import android.webkit.WebResourceResponse
import app.base.AppBundle

/**
 * 拦截信息，标注那个资源的响应已执行拦截
 *
 * @param resp WebResourceResponse 资源的响应，用于响应 WebResourceRequest 的请求
 * @param isMainFrame Boolean 此响应对应的请求是否为主框架请求
 * @param isFallback Boolean 资源是否为兜底资源，例如兜底首页
 * @param bundle AppBundle? 资源对应的 AppBundle，可为 null
 */
class InterceptResult(
    val resp: WebResourceResponse,
    val isMainFrame: Boolean,
    val isFallback: Boolean,
    val bundle: AppBundle? = null
)
