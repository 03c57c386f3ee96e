package app.ui.context

/**
 * 定义一个接口，用于处理导航选项变化和结束
 *
 * No-op defaults for implementers that ignore index changes or dismissal; both methods do
 * nothing.
 */
interface Navigator {

    /**
     * 处理选项变化的方法
     *
     * @param index 选中项的索引
     */
    fun onChange(index: Int) {}

    /**
     * 导航结束时调用。
     */
    fun onDismiss() {}
}
