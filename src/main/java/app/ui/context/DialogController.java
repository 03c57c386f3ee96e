/*
 * Declares how a fragment shows and drives dialogs: a loading dialog from a LoadingState, a
 * loading dialog wrapped around a suspend block, an error dialog from an optional EmptyState, and
 * waiting on a result by request key. The suspend-style methods take the caller's Continuation as
 * their last argument and return a nullable Object. The nested helpers let callers omit arguments.
 * Each one reads a bit mask, swaps in a default for every set bit, and then forwards to the
 * matching instance method on the controller it is given.
 */
package app.ui.context;

import androidx.fragment.app.Fragment;

import com.pelneren.moss.common.util.ResourceUtils;
import com.pelneren.moss.common.util.ThemeRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.paging.EmptyState;
import app.paging.LoadFragment;
import app.paging.LoadingState;
import app.paging.PageState.PageConfig;
import app.ui.dialog.LoadDialogFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 定义一个接口DialogController，用于管理对话框的显示和交互
 */
public interface DialogController {

    /**
     * 显示加载对话框
     *
     * @param fragment 当前的fragment
     * @param loadingState 加载状态对象
     */
    void showLoadingDialog(
        @NotNull final Fragment fragment,
        @NotNull final LoadingState loadingState
    );

    /**
     * 关联加载对话框
     *
     * @param loadDialogFragment 加载对话框fragment
     * @param pageConfig 页面配置
     */
    void attachLoading(
        @NotNull final LoadDialogFragment loadDialogFragment,
        @NotNull final PageConfig pageConfig
    );

    /**
     * 显示加载对话框并执行挂起任务
     *
     * @param fragment 当前的fragment
     * @param text 对话框文本
     * @param delay 是否延迟
     * @param block 业务回调
     * @param continuation 协程续体
     */
    @Nullable
    Object blockLoading(
        @NotNull final Fragment fragment,
        @NotNull final String text,
        boolean delay,
        @NotNull final Function1<? super Continuation<? super Unit>, ? extends Object> block,
        @NotNull final Continuation<? super Unit> continuation
    );

    /**
     * 显示加载对话框并执行挂起任务，返回其结果
     *
     * @param fragment 当前的fragment
     * @param text 对话框文本
     * @param delay 是否延迟
     * @param block 业务回调
     * @param continuation 协程续体
     */
    @Nullable
    <T> Object blockLoadingResult(
        @NotNull final Fragment fragment,
        @NotNull final String text,
        boolean delay,
        @NotNull final Function1<? super Continuation<? super T>, ? extends Object> block,
        @NotNull final Continuation<? super T> continuation
    );

    /**
     * 等待结果
     *
     * @param fragment 当前的fragment
     * @param requestKey 请求键
     * @param continuation 协程续体
     */
    @Nullable
    Object awaitResult(
        @NotNull final Fragment fragment,
        @NotNull final String requestKey,
        @NotNull final Continuation<? super Unit> continuation
    );

    /**
     * 显示错误对话框
     *
     * @param fragment 当前的fragment
     * @param emptyState 错误状态，可为null
     * @param confirmAction 确认操作回调
     */
    void showErrorDialog(
        @NotNull final Fragment fragment,
        @Nullable final EmptyState emptyState,
        @NotNull final Function0<Unit> confirmAction
    );

    /**
     * 关联页面加载监听
     *
     * @param loadFragment 加载页面
     * @param pageConfig 页面配置
     */
    void attachListener(
        @NotNull final LoadFragment loadFragment,
        @NotNull final PageConfig pageConfig
    );

    /**
     * 开始响应对话框相关的操作
     *
     * @param fragment 当前的fragment
     */
    void onViewCreated2(
        @NotNull final Fragment fragment
    );

    /**
     * 不再响应对话框相关的操作
     *
     * @param fragment 当前的fragment
     */
    void onDestroyView(
        @NotNull final Fragment fragment
    );

    /**
     * Static entry points for calls that leave arguments out; the mask argument says which ones,
     * and defaultsMarker must be null.
     */
    public final class DialogControllerDefaults{
        /**
         * 使用默认参数调用 blockLoading
         */
        public static Object blockLoading(
            DialogController dialogController,
            Fragment fragment,
            String str,
            boolean delay,
            Function1<? super Continuation<? super Unit>, ? extends Object> block,
            Continuation<? super Unit> completion,
            int mask,
            Object defaultsMarker
        ) {
            // A non-null marker is rejected before anything is shown, so neither the dialog nor
            // the block runs on that path.
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blockLoading");
            // Bit 0x1 replaces the text with the themed loading string from ResourceUtils, and bit
            // 0x2 forces delay to false. For example, mask 3 ignores both str and delay, while
            // mask 0 forwards them untouched. block and completion are always forwarded as given.
            return dialogController.blockLoading(
                fragment,
                (mask & 0x1) != 0 ? ResourceUtils.getString(ThemeRes.string.loading) : str,
                (mask & 0x2) != 0 ? false : delay,
                block,
                completion
            );
        }

        /**
         * 使用默认参数调用 blockLoadingResult
         */
        public static <T> Object blockLoadingResult(
            DialogController dialogController,
            Fragment fragment,
            String str,
            boolean delay,
            Function1<? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> completion,
            int mask,
            Object defaultsMarker
        ) {
            // Same marker check as blockLoading, so a non-null marker throws before the controller
            // is reached.
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blockLoadingResult");
            // Defaults follow blockLoading: bit 0x1 swaps in the loading string and bit 0x2 sets
            // delay to false. For example, mask 2 keeps str but passes false, and the type T
            // carries through to completion.
            return dialogController.blockLoadingResult(
                fragment,
                (mask & 0x1) != 0 ? ResourceUtils.getString(ThemeRes.string.loading) : str,
                (mask & 0x2) != 0 ? false : delay,
                block,
                completion
            );
        }

        /**
         * 使用默认参数调用 showErrorDialog
         */
        public static void showErrorDialog(
            DialogController dialogController,
            Fragment fragment,
            EmptyState emptyState,
            Function0<Unit> confirmAction,
            int mask,
            Object defaultsMarker
        ) {
            // A non-null marker throws before the dialog is requested.
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorDialog");
            // Bit 0x1 passes null as the empty state, and bit 0x2 replaces confirmAction with a
            // lambda calling defaultAction. With mask 3, both given arguments are ignored.
            dialogController.showErrorDialog(
                fragment,
                (mask & 0x1) != 0 ? null : emptyState,
                (mask & 0x2) != 0
                    ? (() -> defaultAction())
                    : confirmAction
            );
        }

        /**
         * Default confirm action; it does nothing but return the shared Unit instance, as a
         * Function0<Unit> requires.
         */
        public static Unit defaultAction() {
            return Unit.INSTANCE;
        }

        /**
         * 使用默认参数调用 showLoadingDialog
         */
        public static void showLoadingDialog(
            DialogController dialogController,
            Fragment fragment,
            LoadingState loadingState,
            int mask,
            Object defaultsMarker
        ) {
            // A non-null marker throws here, before any LoadingState is built.
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
            // Only bit 0x1 is read. When it is set, the given loadingState is ignored and a new
            // LoadingState is built from fixed arguments on each call; otherwise the caller's
            // state is passed through.
            dialogController.showLoadingDialog(
                fragment,
                (mask & 0x1) !=  0
                    ? new LoadingState(
                        null,
                        false,
                        false,
                        null,
                        15,
                        null
                    )
                    : loadingState
            );
        }
    }
}
