package app.ui.context;

import org.jetbrains.annotations.NotNull;

/**
 * 定义一个接口，用于处理导航选项变化和结束
 */
public interface Navigator {

    /**
     * 处理选项变化的方法
     *
     * @param index 选中项的索引
     */
    void onChange(
        final int index
    );

    /**
     * 导航结束时调用。
     */
    void onDismiss();

    /**
     * No-op defaults for implementers that ignore index changes or dismissal; both methods do
     * nothing.
     */
    final class NavigatorDefaults {
        public static void onChange(
            @NotNull Navigator navigator,
            final int index
        ) { /* intentionally left blank */ }

        public static void onDismiss(
            @NotNull Navigator navigator
        ) { /* intentionally left blank */ }
    }
}
