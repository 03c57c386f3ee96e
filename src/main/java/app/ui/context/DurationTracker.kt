package app.ui.context

import androidx.fragment.app.Fragment

/**
 * 定义一个接口DurationTracker，用于跟踪和报告与片段（Fragment）相关的持续时间数据
 */
interface DurationTracker {
    /**
     * 设置需要跟踪的片段
     */
    fun Fragment.attachDurationTracker()

    /**
     * 设置跟踪状态
     *
     * @param tracked  布尔值，指示是否跟踪片段的动作
     */
    fun Fragment.setTracked(tracked: Boolean)

    /**
     * 跟踪片段的动作
     *
     * @param time     上报的时间
     */
    fun Fragment.onTrack(time: Long)

    /**
     * 获取开始时间
     *
     * @return 开始时间
     */
    fun getStartTime(): Long

    /**
     * 设置持续时间
     *
     * @param duration 持续时间
     */
    fun setDuration(duration: Long)

    /**
     * 获取结束时间
     *
     * @return 结束时间
     */
    fun getEndTime(): Long

    /**
     * 重置持续时间
     */
    fun resetDuration()
}
