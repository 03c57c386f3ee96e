package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * 定义一个接口DurationTracker，用于跟踪和报告与片段（Fragment）相关的持续时间数据
 */
public interface DurationTracker {

    /**
     * 设置需要跟踪的片段
     *
     * @param fragment 需要设置跟踪的片段
     */
    void onAttach2(
        @NotNull final Fragment fragment
    );

    /**
     * 设置跟踪状态
     *
     * @param fragment 需要设置跟踪的片段
     * @param tracked  布尔值，指示是否跟踪片段的动作
     */
    void setTracked(
        @NotNull final Fragment fragment,
        boolean tracked
    );

    /**
     * 跟踪片段的动作
     *
     * @param fragment 需要上报的片段
     * @param time     上报的时间
     */
    void onTrack(
        @NotNull final Fragment fragment,
        long time
    );

    /**
     * 获取开始时间
     *
     * @return 开始时间
     */
    long getStartTime();

    /**
     * 设置持续时间
     *
     * @param duration 持续时间
     */
    void setDuration(long duration);

    /**
     * 获取结束时间
     *
     * @return 结束时间
     */
    long getEndTime();

    /**
     * 重置统计
     */
    void reset();
}
