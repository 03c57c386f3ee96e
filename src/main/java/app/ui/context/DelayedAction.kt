package app.ui.context

import androidx.fragment.app.Fragment

/**
 * 延迟执行任务的接口。
 */
interface DelayedAction {

    companion object {
        /**
         * 延迟时间常量，默认为2000毫秒。
         */
        const val DEFAULT_DELAY_MS: Long = 2000

        /**
         * 延迟时间常量
         */
        const val DELAY_MS: Long = DEFAULT_DELAY_MS
    }

    /**
     * 当Fragment准备就绪时调用。
     */
    fun Fragment.attachDelayedAction()
}
