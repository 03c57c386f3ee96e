/*
 * Extension point the update dialog calls when the user confirms an update.
 */
package setting.update

import androidx.appcompat.app.AppCompatActivity

/**
 * 应用更新宿主扩展点。
 */
interface AppUpdateHost {

    fun onActivityReady(activity: AppCompatActivity) {}

    /**
     * 响应用户触发的更新动作。
     */
    fun onUpdateRequested(info: UpdateInfo, dialog: AppUpdateDialog)

}
