package router.api

import android.content.Context
import push.PushBean

/**
 * 通用 Scheme 处理接口
 *
 * 各方法均有默认空实现，业务方可按需覆盖。
 */
interface SchemeHandler {
    /**
     * 来源标识。
     */
    fun getSource(): String = ""

    /**
     * 处理scheme
     * @param context 上下文
     * @param schema  完整schema
     */
    fun handleScheme(context: Context?, schema: String) = Unit

    /**
     * 处理推送数据
     */
    fun handleBean(bean: PushBean) = Unit
}
