package app.ui.context;

import org.jetbrains.annotations.NotNull;

/**
 * 定义一个接口PermissionResultCallback，用于处理权限检查的结果
 */
public interface PermissionResultCallback {

    /**
     * 当权限检查完成时调用的方法
     *
     * @param permissions 权限数组
     * @param grantResults 权限授予结果数组
     */
    void onPermissionsResult(
        @NotNull final String[] permissions,
        @NotNull final int[] grantResults
    );
}
