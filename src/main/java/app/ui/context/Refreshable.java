/*
 * Describes a component that is told to refresh, or told the current time on a timeout; the nested
 * helpers give empty bodies for both callbacks.
 */
package app.ui.context;

import org.jetbrains.annotations.NotNull;

/**
 * 支持刷新功能的接口
 */
public interface Refreshable {

    /**
     * 携带时间戳的回调
     *
     * @param currentTimeMillis 时间戳（毫秒）
     */
    void onTimeout(
        final long currentTimeMillis
    );

    void onRefresh();

    /**
     * Each helper ignores its arguments.
     */
    final class RefreshableDefaults{

        public static void onTimeout(
            @NotNull Refreshable refreshable,
            final long currentTimeMillis
        ) { /* intentionally left blank */ }

        public static void onRefresh(
            @NotNull Refreshable refreshable
        ) { /* intentionally left blank */ }
    }
}
