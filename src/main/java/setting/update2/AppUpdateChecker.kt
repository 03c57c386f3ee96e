/*
 * Decides whether to show the update dialog. checkUpdate applies shouldShowUpdate and waits until
 * the app is in the foreground before calling showUpdateDialog. The time of the last display is
 * kept in a multi-process MMKV store, so the interval survives restarts and is shared across
 * processes. The callback gets false when the dialog is skipped, and true once a display has been
 * attempted.
 */
package setting.update2

import androidx.appcompat.app.AppCompatActivity
import app.util.AppFrontBackHelper
import com.tencent.mmkv.MMKV
import app.kv.MmkvPrimitiveProperty
import app.popup.PopupManager
import setting.update.AppUpdateDialog
import setting.update.UpdateInfo

internal object AppUpdateChecker {
    private val kvStore = MMKV.mmkvWithID("AppUpdateHandler", MMKV.MULTI_PROCESS_MODE)

    /**
     * A default of 0 means the first optional update passes the interval check unless the interval
     * is larger than the current epoch time.
     */
    private var lastUpdateShowTimestamp by MmkvPrimitiveProperty<Long>(Long::class, kvStore, "LAST_UPDATE_SHOW_TIMESTAMP_KEY", 0L)

    private fun showUpdateDialog(callback: ((Boolean) -> Unit)?, versionResp: UpdateInfo) {
        val activity = AppFrontBackHelper.getCurrentActivity()
        // If the current activity is not an AppCompatActivity, no dialog is shown and the
        // timestamp stays the same, yet the callback still receives true.
        if (activity is AppCompatActivity) {
            PopupManager.showPopup(
                fragmentManager = activity.supportFragmentManager,
                popup = AppUpdateDialog.newInstance(versionResp),
                true,
            )
            lastUpdateShowTimestamp = System.currentTimeMillis()
        }
        callback?.invoke(true)
    }

    fun checkUpdate(versionResp: UpdateInfo, callback: ((Boolean) -> Unit)?) {
        if (shouldShowUpdate(versionResp)) {
            // The callback runs later, from inside the foreground block, not before checkUpdate
            // returns.
            AppFrontBackHelper.runWhenForeground { showUpdateDialog(callback = callback, versionResp) }
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * 是否应该弹出版本更新对话框
     */
    private fun shouldShowUpdate(versionResp: UpdateInfo) : Boolean {
        // A forced update ignores the interval. For an optional update the elapsed time must be
        // strictly greater: with a last display at 1,000,000 and an interval of 3,600,000, the
        // next dialog appears only after 4,600,000.
        return versionResp.isForceUpdate || (versionResp.isOptionalUpdate && System.currentTimeMillis() - lastUpdateShowTimestamp > versionResp.showIntervalMillis)
    }
}
