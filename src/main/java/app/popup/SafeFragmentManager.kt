/*
 * Wraps a FragmentManager in a weak reference and hands it out only while it is still usable.
 * create tags each wrapper with an id built from the manager's hash code and the current
 * millisecond. equals and hashCode compare only that id, so wrappers made for one manager in
 * different milliseconds are unequal. Every getter re-reads the reference and re-checks the state.
 */
package app.popup

import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * 安全的 FragmentManager 包装器
 * 使用 WeakReference 并添加有效性检查，避免 Context 泄漏
 */
class SafeFragmentManager private constructor(
    private val fragmentManager: WeakReference<FragmentManager>,
    val contextId: String
) {
    companion object {
        /**
         * 创建带标签的 FragmentManager
         */
        fun create(fragmentManager: FragmentManager): SafeFragmentManager {
            val tag = createTag(fragmentManager)
            return SafeFragmentManager(
                fragmentManager = WeakReference(fragmentManager),
                contextId = tag
            )
        }
        /**
         * 创建唯一标识符
         */
        fun createTag(fragmentManager: FragmentManager): String {
            return "fm_${fragmentManager.hashCode()}_${System.currentTimeMillis()}"
        }
    }

    /**
     * 获取 FragmentManager（如果有效）
     */
    fun getFragmentManager(): FragmentManager? {
        val fm = fragmentManager.get()
        // Null means either the manager was collected, or its state is saved or it is destroyed.
        return if (fm != null && isUsable(fm)) fm else null
    }

    /**
     * 检查 FragmentManager 是否可用
     */
    fun isUsable(fm: FragmentManager): Boolean {
        // Any exception thrown by the state checks counts as not usable instead of propagating.
        return try {!(fm.isStateSaved || fm.isDestroyed)}
        catch (e: Exception) {false}
    }

    /**
     * 检查 FragmentManager 是否有效
     */
    fun isValid(): Boolean = getFragmentManager() != null
    /**
     * 重写 equals 和 hashCode，基于 contextId 比较
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SafeFragmentManager) return false
        return contextId == other.contextId
    }

    override fun hashCode(): Int {
        return contextId.hashCode()
    }

    override fun toString(): String {
        return "SafeFragmentManager(contextId=$contextId, isValid=${isValid()})"
    }
}
