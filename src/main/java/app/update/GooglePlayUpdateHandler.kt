/*
 * Runs the Google Play in-app update flow for one activity at a time. register must run first: it
 * keeps a weak reference to the activity and registers an intent-sender launcher whose results
 * reach onActivityResult. checkForUpdate then stores the caller's callback and requests update
 * info from the AppUpdateManager. shouldStartUpdate decides whether to launch an immediate
 * (forced) or flexible flow, and optional prompts are throttled by a launch timestamp kept in
 * multi-process MMKV. Outcomes are reported through onResultCallback, which is cleared after each
 * call, and flexible flows also get an install-state listener.
 */
package app.update

import kotlinx.coroutines.launch
import setting.update.UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import app.kv.MmkvPrimitiveProperty
import app.log.Logger
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelneren.moss.common.util.ResourceUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.tencent.mmkv.MMKV
import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Google Play Store 应用内更新处理器
 */
object GooglePlayUpdateHandler {

    private const val LOG_TAG = "GooglePlayUpdateHandler"

    /**
     * Created on the first checkForUpdate and reused afterwards by the update flow, the install
     * listener and the snackbar action.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Keeps the current flexible-update listener so that registerInstallListener can unregister it
     * before adding a new one.
     */
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Weak so this singleton does not keep a destroyed activity alive; once it is cleared,
     * checkForUpdate reports false at once.
     */
    var activityRef: WeakReference<AppCompatActivity>? = null
    /**
     * Set by register; startUpdateFlow returns without launching anything while this is null.
     */
    var resultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Result callback of the latest checkForUpdate; each new call overwrites it, so with
     * overlapping checks only the last caller is notified.
     */
    var onResultCallback: ((Boolean) -> Unit)? = null

    const val TAG: String = "GooglePlayUpdateHandler"

    private const val lastUpdateShowTimestampKey: String = "lastUpdateShowTimestamp"

    /**
     * 更新结果码，用于识别更新类型
     */
    var updateResultCode = -1

    /**
     * Multi-process mode lets every process of the app read and write the same throttle timestamp.
     */
    private val repo = MMKV.mmkvWithID("GooglePlayUpdateHandler", MMKV.MULTI_PROCESS_MODE)
    /**
     * Epoch milliseconds of the last launched flow; the default of 0 makes the first optional
     * check pass for any interval shorter than the current epoch time.
     */
    private var lastUpdateShowTimestamp: Long by MmkvPrimitiveProperty(Long::class, repo, lastUpdateShowTimestampKey, 0L)

    /**
     * 检查应用更新并启动更新流程
     * @param versionResp 服务器返回的版本信息
     * @param onResult 回调，更新流程成功完成时返回 true，否则返回 false
     */
    fun checkForUpdate(
        versionResp: UpdateInfo,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Stored before the activity check so that the asynchronous listeners below report through
        // the same field.
        onResultCallback = onResult
        // Without a live activity the caller gets false and no update info is requested.
        val activity = activityRef?.get() ?: run { onResult?.invoke(false); onResultCallback = null; return }
        
        // The manager is built once, from whichever activity is live at the first check.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity)
        }
        
        val manager = appUpdateManager ?: run {
            Logger.logError(LOG_TAG) { "Failed to create AppUpdateManager" }
            onResultCallback?.invoke(false)
            onResultCallback = null
            return
        }

        // Play Core task; the listeners below run later and use the activity captured here.
        val appUpdateInfoTask = manager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            onUpdateInfoLoaded(versionResp, activity, appUpdateInfo)
        }.addOnFailureListener { exception ->
            onUpdateInfoFailed(exception)
        }
    }

    private fun onUpdateInfoLoaded(
        versionResp: UpdateInfo,
        activity: AppCompatActivity,
        appUpdateInfo: AppUpdateInfo
    ) {
        try {
            // The update type is kept in updateResultCode so that onUpdateResult can pass it on
            // when the launcher delivers the flow's result.
            if (shouldStartUpdate(appUpdateInfo, versionResp)) {
                updateResultCode = getUpdateType(versionResp)
                startUpdateFlow(activity, appUpdateInfo, updateResultCode)
                // Written even when startUpdateFlow returned early or caught an exception, so the
                // optional-update interval restarts in either case; the callback is left for
                // onActivityResult.
                lastUpdateShowTimestamp = System.currentTimeMillis()
            } else {
                Logger.logInfo(LOG_TAG) { updateNotNeededMessage() }
                // No flow will start, so the caller is told false now instead of waiting for a
                // launcher result.
                onResultCallback?.invoke(false)
                onResultCallback = null
            }
        } catch (e: Exception) {
            Logger.logError(LOG_TAG) { checkUpdateErrorMessage(e) }
            onResultCallback?.invoke(false)
            onResultCallback = null
        }
    }

    /**
     * Failure listener of the update-info task; logs the error and reports false to the pending
     * callback.
     */
    fun onUpdateInfoFailed(exception: Exception) {
        Logger.logError(LOG_TAG) { updateInfoErrorMessage(exception) }
        onResultCallback?.invoke(false)
        onResultCallback = null
    }

    private fun startUpdateFlow(activity: AppCompatActivity, appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            // Check if ActivityResultLauncher is registered
            if (resultLauncher == null) return

            // For flexible updates, register install state listener
            if (updateType == AppUpdateType.FLEXIBLE) {
                // Flexible updates download in the background, so a listener is needed to learn
                // when the download is done.
                registerInstallListener(activity)
            }

            // Create update options
            val updateOptions = AppUpdateOptions.newBuilder(updateType).build()

            // Start the update flow using ActivityResultLauncher
            appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, resultLauncher!!, updateOptions)

            Logger.logInfo(LOG_TAG) { startedUpdateFlowMessage(updateType) }
        } catch (e: Exception) {
            Logger.logError(LOG_TAG) {
                startUpdateFlowErrorMessage(e)
            }
            // Launch failures are shown only as a toast; the callback is not invoked here.
            ResourceUtils.showToast(activity, "更新启动失败，请稍后重试")
        }
    }

    /**
     * Checks in order: Play reports an update, Play allows the chosen type, then the server flags.
     * For example, a forced update that Play reports but whose IMMEDIATE type is not allowed
     * returns false.
     */
    private fun shouldStartUpdate(appUpdateInfo: AppUpdateInfo, versionResp: UpdateInfo): Boolean {
        // 检查 Google Play 是否有可用更新
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            Logger.logInfo(LOG_TAG) { noUpdateAvailableMessage() }
            return false
        }

        // Gives IMMEDIATE for forced updates and FLEXIBLE otherwise, the same value
        // onUpdateInfoLoaded later stores.
        val closedTestingUpdate = getUpdateType(versionResp)

        // 检查是否允许该类型的更新
        if (!appUpdateInfo.isUpdateTypeAllowed(closedTestingUpdate)) {
            Logger.logInfo(LOG_TAG) { updateTypeNotAllowedMessage(closedTestingUpdate) }
            return false
        }

        return when {
            // Force wins when both server flags are set, and it ignores the throttle timestamp.
            versionResp.isForceUpdate -> {
                Logger.logInfo(LOG_TAG) { forceUpdateRequiredMessage() }
                true
            }

            versionResp.isOptionalUpdate -> {
                val currentTime = System.currentTimeMillis()
                // Strictly greater: with last = 1,000,000, interval = 500,000 and now = 1,500,000
                // the gap equals the interval and gives false; at now = 1,500,001 it gives true.
                val shouldShow = currentTime - lastUpdateShowTimestamp > versionResp.showIntervalMillis

                Logger.logInfo(LOG_TAG) { optionalUpdateAvailableMessage(shouldShow) }

                shouldShow
            }

            else -> {
                // Neither server flag is set, so no flow starts even though Play has an update.
                Logger.logInfo(LOG_TAG) { noUpdateNeededMessage() }
                false
            }
        }
    }

    /**
     * 注册安装状态监听器
     */
    private fun registerInstallListener(activity: AppCompatActivity) {
        // Unregister previous listener if exists
        installStateListener?.let { listener ->
            appUpdateManager?.unregisterListener(listener)
        }

        // The new listener captures the current activity for its toasts and is registered on the
        // shared manager.
        installStateListener = InstallStateUpdatedListener { state ->
            onInstallStateUpdated(activity, state)
        }.also { listener ->
            appUpdateManager?.registerListener(listener)
        }
    }

    private fun getUpdateType(versionResp: UpdateInfo):Int {
        // Only two outcomes are possible: IMMEDIATE when the server forces the update, FLEXIBLE in
        // every other case.
        return if (versionResp.isForceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
    }

    /**
     * 处理安装状态变化
     */
    private fun onInstallStateUpdated(activity: AppCompatActivity, installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.INSTALLING -> {
                Logger.logInfo(LOG_TAG) { installingMessage() }
            }
            InstallStatus.DOWNLOADED -> {
                Logger.logInfo(LOG_TAG) { flexibleDownloadedMessage() }
                // Installs as soon as the download finishes, without waiting for user
                // confirmation.
                appUpdateManager?.completeUpdate()
            }
            InstallStatus.FAILED -> {
                Logger.logError(LOG_TAG) { installFailedMessage() }
                ResourceUtils.showToast(activity, "更新安装失败")
            }

            else -> {
                // Other statuses, such as pending or downloading, are only logged.
                Logger.logInfo(LOG_TAG) { installStatusMessage(installState) }
            }
        }
    }

    /**
     * 显示 Snackbar 提示用户重启应用
     */
    fun showSnackbarForCompleteUpdate(activity: AppCompatActivity) {
        // lifecycleScope ties the coroutine to the activity, so it is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            try {
                // Indefinite, so the prompt stays on the root content view until the user acts or
                // it is dismissed.
                val snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction("RESTART") {
                    appUpdateManager?.completeUpdate()
                }
                snackbar.show()
            } catch (e: Exception) {
                Logger.logError(LOG_TAG) {
                    snackbarErrorMessage(
                        e
                    )
                }
                // If the snackbar cannot be built, the same message is shown as a toast instead.
                ResourceUtils.showToast(activity, "更新已下载，请重启应用完成安装")
            }
        }
    }

    /**
     * 注册 ActivityResultLauncher
     */
    fun register(activity: AppCompatActivity) {
        // Must run while the activity is being set up, because AndroidX only allows
        // registerForActivityResult before the activity reaches STARTED; each call replaces the
        // previous activity and launcher.
        activityRef = WeakReference(activity)
        resultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            onUpdateResult(activity, result)
        }
    }

    private fun onUpdateResult(activity: AppCompatActivity, result: ActivityResult) {
        // -1 means no flow has been launched since the object was loaded, so a result is only
        // handled after startUpdateFlow's caller has set a type.
        if (updateResultCode != -1) {
            onActivityResult(activity, result.resultCode, updateResultCode)
        }
    }

    /**
     * 处理更新结果
     */
    fun onActivityResult(activity: Activity, resultCode: Int, updateType: Int) {
        when (resultCode) {
            // RESULT_OK reports true; for IMMEDIATE an extra restart message is logged.
            Activity.RESULT_OK -> {
                Logger.logInfo(LOG_TAG) { updateFlowCompletedMessage() }
                if (updateType == AppUpdateType.IMMEDIATE) {
                    Logger.logInfo(LOG_TAG) { immediateRestartMessage() }
                }
                onResultCallback?.invoke(true)
                onResultCallback = null
            }

            Activity.RESULT_CANCELED -> {
                Logger.logInfo(LOG_TAG) { updateFlowCancelledMessage() }
                onResultCallback?.invoke(false)
                onResultCallback = null
            }

            else -> {
                // Any result code other than OK or CANCELED counts as failure and reports false.
                onResultCallback?.invoke(false)
                onResultCallback = null
                Logger.logWarn(LOG_TAG) { unexpectedResultCodeMessage(resultCode) }
            }
        }
    }

    // 日志消息

    private fun updateNotNeededMessage(): String {
        // The message builders below are called inside the Logger lambdas above.
        return "Update not needed or conditions not met"
    }

    private fun checkUpdateErrorMessage(e: Exception): String {
        // When the exception has no message, Kotlin's string template prints "null".
        return "Error checking update: ${e.message}"
    }

    private fun updateInfoErrorMessage(e: Exception): String {
        return "Failed to get app update info: ${e.message}"
    }

    private fun updateFlowCompletedMessage(): String {
        return "Update flow completed successfully"
    }

    private fun immediateRestartMessage(): String {
        return "Immediate update completed, app will restart"
    }

    private fun updateFlowCancelledMessage(): String {
        return "Update flow was cancelled by user"
    }

    private fun unexpectedResultCodeMessage(resultCode: Int): String {
        return "Update flow completed with unexpected result code: $resultCode"
    }

    private fun flexibleDownloadedMessage(): String {
        return "Flexible update downloaded, prompting user to restart"
    }

    private fun installingMessage(): String {
        return "Update installing..."
    }

    private fun installFailedMessage(): String {
        return "Update installation failed"
    }

    private fun installStatusMessage(state: InstallState): String {
        return "Install status: ${state.installStatus()}"
    }

    /**
     * Receives the AppUpdateType constant, so the log shows its integer value.
     */
    private fun updateTypeNotAllowedMessage(closedTestingUpdate: Int): String {
        return "Update type $closedTestingUpdate not allowed"
    }

    private fun forceUpdateRequiredMessage(): String {
        return "Force update required"
    }

    private fun optionalUpdateAvailableMessage(shouldShow: Boolean): String {
        return "Optional update available, shouldShow: $shouldShow"
    }

    private fun noUpdateNeededMessage(): String {
        return "No update needed according to server"
    }

    private fun noUpdateAvailableMessage(): String {
        return "No update available from Google Play"
    }

    private fun startedUpdateFlowMessage(updateType: Int): String {
        return "Started update flow with type: $updateType"
    }

    private fun startUpdateFlowErrorMessage(e: Exception): String {
        return "Error starting update flow: ${e.message}"
    }

    private fun snackbarErrorMessage(e: Exception): String {
        return "Error showing snackbar: ${e.message}"
    }
}
