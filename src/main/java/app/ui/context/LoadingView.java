package app.ui.context;

import org.jetbrains.annotations.NotNull;

import app.paging.BaseFragment;

/**
 * 一个接口，定义加载视图的行为和状态管理
 */
public interface LoadingView {

    /**
     * 开始加载或停止加载
     *
     * @param loading 布尔值，true表示开始加载，false表示停止加载
     */
    void setLoading(boolean loading);

    /**
     * 检查当前是否正在加载
     *
     * @return 返回加载状态，true表示正在加载，false表示没有加载
     */
    boolean isShowing();

    /**
     * 根据fragment设置加载视图的样式
     *
     * @param baseFragment 当前的fragment
     */
    void setStyle(
        @NotNull final BaseFragment baseFragment
    );
}
