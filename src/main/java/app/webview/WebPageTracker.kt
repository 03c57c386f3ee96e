/*
 * Reports WebView page lifecycle events (load start and finish, page ready, console errors, load
 * errors, visibility changes) to the storage service returned by ServiceLocator.getStorage(). Each
 * event builds a fresh map from the shared params, then the caller's params, then its own keys
 * such as url, duration or error details, and passes false as the third sendEvent argument.
 * Durations are measured from startTime, which pageStart (or setStartTime) sets, so pageStart
 * should run before the finish, ready and visibility events to get a non-zero duration.
 */
package app.webview

import android.os.SystemClock
import androidx.fragment.app.Fragment
import app.base.ServiceLocator

/**
 * WebView 基础日志上报实现
 * @param fragment 页面 Fragment（如果有）
 */
open class WebPageTracker(private var fragment: Fragment? = null) : WebViewListener {

    // ===== WebViewListener 接口 =====
    override fun getFragment(): Fragment? = fragment
    override fun setFragment(fragment: Fragment?) { this.fragment = fragment }
    /**
     * Shared base map; getParams hands out this same mutable instance, so keys a caller adds there
     * go into every later event.
     */
    private val params: MutableMap<String, Any?> = mutableMapOf()
    override fun getParams(): MutableMap<String, Any?> = params

    /**
     * 0 means no page has started yet; getLoadDuration returns 0 in that state.
     */
    private var startTime: Long = 0
    override fun getStartTime(): Long = startTime
    override fun setStartTime(elapsedRealtime: Long) { startTime = elapsedRealtime }
    /** 构建完整上报参数 */
    fun buildParams(params: Map<String, Any?>? = null): MutableMap<String, Any?> {
        // Later puts win on equal keys: with base {url=a}, caller {url=b} and pageUrl c, the event
        // sends url=c.
        return mutableMapOf<String, Any?>().apply {
            putAll(this@WebPageTracker.params)
            putAll(params ?: emptyMap())
        }
    }

    /** 获取加载耗时（毫秒） */
    fun getLoadDuration(): Long {
        // Uses the monotonic clock, so wall-clock changes do not affect it; for example, a start
        // of 1000 and a current value of 1350 give 350 ms.
        return if (startTime > 0) SystemClock.elapsedRealtime() - startTime else 0
    }

    /**
     * Unlike pageStart, this does not reset startTime.
     */
    override fun webViewLoadStart(pageUrl: String, params: Map<String, Any?>?) {
        ServiceLocator.getStorage().sendEvent(
            "rd_web_view_load_start",
            buildParams(params).apply { put("url", pageUrl) },
            false
        )
    }

    override fun webViewLoadFinish(pageUrl: String, params: Map<String, Any?>?) {
        ServiceLocator.getStorage().sendEvent(
            "rd_web_view_load_finish",
            buildParams(params).apply {
                put("duration", getLoadDuration())
                put("url", pageUrl)
            },
            false
        )
    }

    override fun pageReady(params: Map<String, Any?>?) {
        ServiceLocator.getStorage().sendEvent(
            "rd_web_page_ready",
            buildParams(params).apply {
                put("duration", getLoadDuration())
            },
            false
        )
    }

    override fun consoleError(errMsg: String, params: Map<String, Any?>?) {
        ServiceLocator.getStorage().sendEvent(
            "rd_web_console_error",
            buildParams(params).apply { put("error_msg", errMsg) },
            false
        )
    }

    override fun pageStart(pageUrl: String, params: Map<String, Any?>?) {
        // Resets the timer before sending, so every later duration counts from this page start.
        startTime = SystemClock.elapsedRealtime()
        ServiceLocator.getStorage().sendEvent(
            "rd_web_load_start",
            buildParams(params).apply { put("url", pageUrl) },
            false
        )
    }

    override fun pageError(url: String, errorCode: Int, errMsg: String, params: Map<String, Any?>?) {
        ServiceLocator.getStorage().sendEvent(
            "rd_web_load_error",
            buildParams(params).apply {
                put("error_code", errorCode)
                put("error_msg", errMsg)
                put("url", url)
            },
            false
        )
    }

    /**
     * The duration counts from pageStart, not from the visibility change.
     */
    override fun pageVisibilityChanged(visible: Boolean, url: String, params: Map<String, Any?>?) {
        ServiceLocator.getStorage().sendEvent(
            "rd_web_content_terminate",
            buildParams(params).apply {
                put("visible", visible)
                put("url", url)
                put("duration", getLoadDuration())
            },
            false
        )
    }
}
