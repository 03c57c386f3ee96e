/*
 * Collects creation-page WebView timing events, tags them with the creation type, and reports them
 * against the hosting fragment when one is set. addCreateParams writes into the same map that
 * getParams returns. The two report methods send init-finished or init-timeout events with the
 * load duration through reportEvent.
 */
package app.creator2

import androidx.fragment.app.Fragment
import app.create.CreateInitParam
import app.event.Event
import app.webview.WebPageTracker

/**
 * 创作页 WebView 监控工具类
 * 
 * 封装创作页面相关的 WebView 性能监控逻辑
 */
class CreatorWebMonitor(
    private var fragment: Fragment?
) : WebPageTracker() {

    /**
     * A single mutable map shared by getParams and addCreateParams, so entries written once stay
     * for later calls.
     */
    private val eventParams = mutableMapOf<String, Any?>()

    override fun getParams(): MutableMap<String, Any?> {
        return eventParams
    }

    override fun getFragment(): Fragment? {
        return fragment
    }

    override fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    /**
     * 设置创作参数
     * @param createParam 创作参数
     */
    fun addCreateParams(createParam: CreateInitParam) {
        getParams()["type"] = createParam.type.value
        getParams()["create_video_scene"] = "1"
    }

    /**
     * 上报页面初始化完成事件
     */
    fun reportInitFinished() {
        reportEvent {
            Event("rd_web_page_create_init_finished", buildParams(
                mapOf(
                    "duration" to getLoadDuration()
                )
            ))
        }
    }

    /**
     * 上报页面初始化超时事件
     */
    fun reportInitTimeout() {
        reportEvent {
            Event("rd_web_page_create_init_timeout", buildParams(
                mapOf(
                    "duration" to getLoadDuration()
                )
            ))
        }
    }

    /**
     * 通用事件上报函数
     * 
     * @param buildEvent 构建事件的lambda
     */
    private fun reportEvent(buildEvent: () -> Event) {
        // The fragment is read at report time, so after setFragment(null) events are tracked
        // without a page.
        val frag = getFragment()
        val event = buildEvent()
        if (frag != null) {
            event.trackFragment(frag)
        } else {
            event.trackWithoutPage()
        }
    }
}
