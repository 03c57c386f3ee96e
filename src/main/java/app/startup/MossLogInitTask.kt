/*
 * Sets up the Blackbox log system at startup, sending its upload requests through NetworkManager.
 * When the privacy app setting allows log retrieval, init sets the Logger tag prefix from the
 * current user. On the first activity it then plants an encrypted disk log tree and keeps the
 * prefix in step with login and logout through an account listener. Once permission is granted, it
 * also reports each ready device id to Blackbox. Without that setting, only Blackbox.init and the
 * timing log run.
 */
package app.startup

import account.UserBean
import account.listener.AccountListener
import account.source.LoginFrom
import account.source.LogoutFrom
import account2.AccountManager
import android.app.Application
import android.os.SystemClock
import app.blackbox.Blackbox
import app.blackbox.DiskLogConfig
import app.blackbox.InitConfig
import app.logger.LogTrees
import app.cloudtask.model.FetchTaskReq
import app.AppHolder
import app.executor2.AppDispatchers
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.init.AppInitHook
import com.google.gson.JsonObject
import network.NetworkManager
import privacy.PrivacyManager
import privacy2.PrivacyController
import java.io.File

internal class MossLogInitTask: AppInitHook {
    override fun isAsync(): Boolean = false

    override fun init(application: Application) {
        // Start time for the duration written to the info log below, measured with elapsedRealtime
        // in milliseconds.
        val start = SystemClock.elapsedRealtime()
        Blackbox.init(
            application,
            InitConfig(
                debug = false,
                isOversea = true,
                clientAppId = 30012,
                dispatchIO = AppDispatchers.io,
                requestBlock = ::requestLogUpload
            )
        )

        if (ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.logRetrieveEnable) {
            // Logged-out users get prefix "0", the same value the listener sets on logout.
            Logger.tagPrefix = if (AppHolder.app.isLoggedIn) AppHolder.app.userId else "0"
        }

        Logger.logInfo("MossLogInitTask") {
            "Blackbox initialized in ${SystemClock.elapsedRealtime() - start}"
        }
    }

    override fun onFirstActivityCreated(application: Application) {
        if (ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.logRetrieveEnable) {
            Blackbox.logDispatcher
                .plant(
                    LogTrees.LoganTree(
                        context = application,
                        diskConfig = DiskLogConfig(
                            appVersion = "11906",
                            cacheDir = File(application.getExternalFilesDir(null), "logan_v1"),
                            encryptKey16 = "2022091320230110",
                            encryptIV16 = "2022091320260913"
                        )
                    )
                )

            // The listener is registered only here, so a login between init and the first activity
            // is not reflected in the prefix until a later login or logout.
            AccountManager.addListener(UserIdSyncListener())

            PrivacyController.whenPermissionGranted {
                registerDeviceIdListener()
            }
        }
    }

    private fun registerDeviceIdListener() {
        PrivacyController.whenDeviceIdReady { deviceData, force ->
            onDeviceIdChanged(deviceData, force)
        }
    }

    private fun onDeviceIdChanged(deviceId: String, force: Boolean) {
        Blackbox.reportEvent(FetchTaskReq(deviceId))
    }

    /**
     * Serves as Blackbox's requestBlock: returns the response body on success, and an empty string
     * when the response is null, unsuccessful or has no body.
     */
    private fun requestLogUpload(url: String, headers: Map<String, String>, body: JsonObject): String {
        val response = NetworkManager.postJsonText(
            url = url,
            body = body,
            headers = headers
        )

        return if (response?.isSuccess == true) {
            response.body ?: ""
        } else {
            ""
        }
    }

    private class UserIdSyncListener(): AccountListener {
        override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
            // A user without realUserIdValue falls back to "0".
            Logger.tagPrefix = user.realUserIdValue ?: "0"
        }

        override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
            Logger.tagPrefix = "0"
        }
    }
}
