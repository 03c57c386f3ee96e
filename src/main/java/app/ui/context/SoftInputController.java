/*
 * Describes soft-input control for a dialog fragment, plus a check, from a FragmentManager and an
 * optional tag, of whether to proceed. The nested helper supplies a default delay.
 */
package app.ui.context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定义一个接口SoftInputController，用于调整软输入框的属性
 */
public interface SoftInputController {

    /**
     * 禁用活动的软输入模式
     *
     * @param activity 当前的活动
     * @param delayMillis 延迟毫秒数
     */
    void disableActivitySoftInputMode(
        @NotNull final DialogFragment activity,
        final long delayMillis
    );

    /**
     * 检查是否可以继续处理
     *
     * @param fragmentManager 用于管理fragment的管理器
     * @param fragmentTag fragment的标签，可为null
     * @return 可以继续返回true，否则返回false
     */
    boolean canProceed(
        @NotNull final FragmentManager fragmentManager,
        @Nullable final String fragmentTag
    );

    final class SoftInputControllerDefaults{

        public static void disableActivitySoftInputMode(
            SoftInputController softInputController,
            DialogFragment activity,
            long delayMillis,
            int mask,
            Object defaultsMarker
        ) {
            // A non-null marker throws before delegating.
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disableActivitySoftInputMode");
            // Bit 0x1 sets the delay to 0 milliseconds, so mask 1 runs with no delay whatever
            // delayMillis held. Other bits are ignored, and the dialog fragment is forwarded as
            // given.
            softInputController.disableActivitySoftInputMode(
                activity,
                (mask & 0x1) != 0 ? 0L : delayMillis
            );
        }
    }
}
