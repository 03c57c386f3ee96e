package app.ui.context;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定义一个接口PermissionCallback，用于处理权限相关的回调
 */
public interface PermissionCallback {

    /**
     * 检查权限状态
     *
     * @param context    权限检查的上下文
     * @param permission 要检查的权限
     * @return 返回权限状态
     */
    int checkPermission(
        @NotNull final Context context,
        @NotNull final String permission
    );

    /**
     * 请求权限
     *
     * @param requester      请求权限的对象
     * @param permissions    要请求的权限数组
     * @param activation     布尔标志
     * @param resultCallback 权限结果回调
     */
    void requestPermission(
        @NotNull final PermissionRequester requester,
        @NotNull final String[] permissions,
        boolean activation,
        @NotNull final PermissionResultCallback resultCallback
    );

    /**
     * 处理权限请求的结果
     *
     * @param requestCode  请求代码
     * @param permissions  权限数组
     * @param grantResults 权限授予结果
     * @param activity     当前活动
     */
    void onPermissionResult(
        int requestCode,
        @NotNull final String[] permissions,
        @NotNull final int[] grantResults,
        @NotNull final Activity activity
    );

    /**
     * 请求登录并处理回调
     *
     * @param requester   请求的对象
     * @param phoneNumber 字符串参数
     * @param activation  布尔标志
     * @param callback    结果回调，可为null
     * @param onCancel    取消回调
     */
    void requestLogin(
        @NotNull final PermissionRequester requester,
        @NotNull final String phoneNumber,
        boolean activation,
        @Nullable final Function1<? super Boolean, Unit> callback,
        @NotNull final Function0<Unit> onCancel
    );
}
