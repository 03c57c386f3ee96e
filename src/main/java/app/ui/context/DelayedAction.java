package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * 延迟执行任务的接口。
 */
public interface DelayedAction {

    /**
     * 延迟时间常量，默认为2000毫秒。
     */
    static final long DEFAULT_DELAY_MS = 2000;

    /**
     * 延迟时间常量结构体
     */
    static final class Companion {
        /**
         * 延迟时间常量
         */
        public static final long DELAY_MS = DEFAULT_DELAY_MS;

        /**
         * 单例实例
         */
        public static final Companion INSTANCE = new Companion();
    }

    /**
     * 伴生对象，供外部使用。
     */
    @NotNull
    static final Companion COMPANION = Companion.INSTANCE;

    /**
     * 当Fragment准备就绪时调用。
     *
     * @param fragment 准备好执行延迟任务的Fragment。
     */
    void onFragmentReady(@NotNull Fragment fragment);
}
