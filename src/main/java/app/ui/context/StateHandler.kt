package app.ui.context

import app.paging.BaseFragment

/**
 * 定义一个接口，用于处理组件的生命周期和状态管理。
 */
interface StateHandler {
    /**
     * 在组件开始时调用的方法。
     */
    fun onStart()

    /**
     * 在组件停止时调用的方法。
     */
    fun onStop()

    /**
     * 用于设置组件的状态。
     */
    fun BaseFragment.setState()
}
