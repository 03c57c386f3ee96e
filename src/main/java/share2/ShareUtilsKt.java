/*
 * Null-safe helper that returns the given MutableShareEventParamsModel, or a freshly constructed
 * one when the argument is null.
 */
package share2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享功能模块 Share 的扩展方法和工具方法
 */

public final class ShareUtilsKt {

    @NotNull
    public static final MutableShareEventParamsModel withDefault(@Nullable MutableShareEventParamsModel $this$withDefault) {
        return $this$withDefault != null ? $this$withDefault : new MutableShareEventParamsModel();
    }
}
