/*
 * Keeps the Firebase Cloud Messaging registration token in a multi-process MMKV store and reports
 * it to the server's heartbeat endpoint. initPush requests the current token, whose listener
 * stores it through onNewToken. It also schedules a repeating task every ten minutes that, like
 * each login, uploads the stored token once the app is in the foreground. Uploads are skipped
 * while no token has been stored, so a run that happens before the token fetch finishes sends
 * nothing.
 */
package push2

import account.UserBean
import account2.AccountManager
import app.executor2.AppDispatchers
import app.executor2.AppExecutors
import app.kv.MmkvPrimitiveProperty
import app.log.Logger
import app.util.AppFrontBackHelper
import app.util.jsonObjectOf
import account.listener.AccountListener
import com.google.android.gms.tasks.Task
import com.google.gson.reflect.TypeToken
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.source.LoginFrom
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty

object FcmHelper {
    private const val TAG = "PushHelper"
    private const val FCM_TOKEN_KEY_NAME = "FCM_TOKEN_KEY"
    /**
     * Ten minutes expressed in seconds: 10 * 60 = 600.
     */
    private const val HEARTBEAT_INTERVAL_SECONDS = 10 * 60L

    private val kv: MMKV = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE)
    private val fcmTokenDelegate: ReadWriteProperty<Any, String> =
        MmkvPrimitiveProperty(String::class, kv, FCM_TOKEN_KEY_NAME, "")
    /**
     * Backed by MMKV so the token persists across restarts; the empty-string default is treated as
     * no token by the upload check.
     */
    private var fcmToken by fcmTokenDelegate

    val token: String get() = fcmToken

    private fun uploadToken() {
        AppFrontBackHelper.runWhenForeground {
            uploadTokenIfPresent()
        }
    }

    private fun uploadTokenIfPresent() {
        if (token.isEmpty()) {
            return
        }
        // The request runs on the io dispatcher, and only the logging of the parsed response
        // returns to the main dispatcher.
        CoroutineScope(AppDispatchers.fastMain).launch {
            val resp = withContext(AppDispatchers.io) {
                val body = jsonObjectOf("pushToken" to fcmToken)
                val queries: Map<String, Any>? = emptyMap()
                val headers: Map<String, String> = emptyMap()
                try {
                    val call = NetworkManager.httpInterface.postJson(
                        "/public/app/heartbeat",
                        queries?.mapValues { it.value.toString() },
                        body,
                        headers,
                        null
                    )
                    val gson = NetworkManager.gson
                    val response = call.execute()
                    // Falls back to the error body text so that a failed HTTP status still parses
                    // into a BaseResp.
                    val json = response.body() ?: response.errorBody()?.string()
                    val type = object : TypeToken<BaseResp<BaseResp<String>>>() {}.type
                    val result = gson.fromJson(json, type) as BaseResp<BaseResp<String>>
                    if (!result.isSuccess) {
                        NetworkManager.errorMonitor.reportError(
                            "/public/app/heartbeat",
                            result.statusInfo?.message ?: "",
                            null
                        )
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    NetworkManager.handleError(e, "/public/app/heartbeat", null)
                    // A network or parse failure becomes a failure response carrying the
                    // exception, so the debug log below always has a value to print.
                    BaseResp<BaseResp<String>>(StatusInfo(-9528), null).apply {
                        error = e
                    }
                }
            }
            Logger.logDebug(TAG) {
                resp.toString()
            }
        }
    }

    private val heartbeatTask = Runnable {
        uploadToken()
    }

    fun initPush() {
        Logger.logInfo(TAG) { "Push Init" }
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onTokenFetched)
        // A zero initial delay starts the first heartbeat at once, then repeats every
        // HEARTBEAT_INTERVAL_SECONDS.
        AppExecutors.getScheduledExecutor().scheduleAtFixedRate(
            heartbeatTask,
            0,
            HEARTBEAT_INTERVAL_SECONDS,
            TimeUnit.SECONDS
        )

        AccountManager.addListener(object : AccountListener {
            override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
                uploadToken()
            }
        })
    }

    private fun onTokenFetched(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            Logger.logInfo(TAG) {
                "Get Token Success. token:$token"
            }
            onNewToken(token!!)
        } else {
            Logger.logInfo(TAG) {
                "Fetching FCM registration token failed. ${task.exception}"
            }
        }
    }

    /**
     * Synchronized so concurrent callers cannot interleave the compare and the write. Empty or
     * unchanged tokens are ignored, and nothing is uploaded here, which leaves the upload to the
     * next heartbeat or login.
     */
    @Synchronized
    fun onNewToken(token: String) {
        Logger.logInfo(TAG) {
            "onNewToken newToken: $token"
        }
        Logger.logInfo(TAG) {
            "onNewToken oldToken: $fcmToken"
        }
        if (fcmToken != token && token.isNotEmpty()) {
            fcmToken = token
        }
    }
}
