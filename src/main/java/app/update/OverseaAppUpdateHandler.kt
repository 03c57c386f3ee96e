/*
 * Connects the app-update host to Play: when an activity is ready it registers the Play handler's
 * result launcher. On an update request it opens the store page for this package, and closes the
 * dialog unless the update is forced.
 */
package app.update

import app.util.AppFrontBackHelper
import setting.update.UpdateInfo
import androidx.appcompat.app.AppCompatActivity
import app.AppHolder
import app.sequence.Service
import app.util.openMarketDetails
import com.pelneren.moss.common.util.dismissSafely
import setting.update.AppUpdateDialog
import setting.update.AppUpdateHost

@Service(AppUpdateHost::class)
class OverseaAppUpdateHandler : AppUpdateHost {

    override fun onActivityReady(activity: AppCompatActivity) {
        GooglePlayUpdateHandler.register(activity)
    }

    override fun onUpdateRequested(resp: UpdateInfo, dialog: AppUpdateDialog) {
        val activity = AppFrontBackHelper.getCurrentActivity()
        openMarketDetails(activity, AppHolder.context.packageName)

        if (!resp.isForceUpdate) {
            dialog.dismissSafely()
        }
    }

    companion object {
        private const val TAG = "OverseaAppUpdateHandler"
    }
}
