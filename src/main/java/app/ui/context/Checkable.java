/*
 * Defines a readiness check; the nested helper's fallback reports not ready.
 */
package app.ui.context;

import org.jetbrains.annotations.NotNull;

/**
 * 检查某个实体是否准备好
 */
public interface Checkable {

    /**
     * 准备
     *
     * @return 准备好了返回true，否则false
     */
    boolean isReady();

    final class CheckableDefaults {
        public static boolean isReady(
            @NotNull Checkable checkable
        ) {
            // Returns false for any checkable.
            return false;
        }
    }
}
