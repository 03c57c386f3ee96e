package app.ui.context;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定义一个接口PermissionRequester，用于处理权限请求
 */
public interface PermissionRequester {

    /**
     * 请求权限
     *
     * @param permissions 需要请求的权限列表
     * @param requestCode 请求代码，用于识别请求
     */
    void requestPermissions(
        @NotNull final String[] permissions,
        int requestCode
    );

    /**
     * 获取当前的上下文
     *
     * @return 返回当前的上下文，如果不可用则返回null
     */
    @Nullable
    Context getContext2();
}
