package app.ui.context;

import org.jetbrains.annotations.NotNull;

import app.paging.BaseFragment;

/**
 * 定义一个接口，用于处理组件的生命周期和状态管理。
 */
public interface StateHandler {

    /**
     * 在组件开始时调用的方法。
     */
    void onStart();

    /**
     * 在组件停止时调用的方法。
     */
    void onStop();

    /**
     * 用于设置组件的状态。
     *
     * @param baseFragment 指定组件的BaseFragment对象。
     */
    void setState(
        @NotNull final BaseFragment baseFragment
    );
}
