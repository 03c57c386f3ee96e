package app.ui.context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 定义一个接口SoftInputController，用于调整软输入框的属性
 */
interface SoftInputController {

    /**
     * 禁用活动的软输入模式
     *
     * @param delayMillis 延迟毫秒数（默认 0）
     */
    fun DialogFragment.disableActivitySoftInputMode(delayMillis: Long = 0L)

    /**
     * 检查是否可以继续处理
     *
     * @param fragmentManager 用于管理fragment的管理器
     * @param fragmentTag fragment的标签，可为null
     * @return 可以继续返回true，否则返回false
     */
    fun canProceed(fragmentManager: FragmentManager, fragmentTag: String?): Boolean
}
