/*
 * Handles the page call "onWebLogout" by mapping the raw logout source to a LogoutFrom and logging
 * out through AccountManager.
 */
package bridge

import account2.AccountManager
import account.source.LogoutFrom
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import kotlin.reflect.KClass
import app.jsbridge.params.LogoutParams

/**
 * 用于执行登出操作的桥接类。
 *
 */
class WebLogoutBridge : JsBridge<LogoutParams> {
    override fun paramClass(): KClass<LogoutParams> = LogoutParams::class

    override val name: String
        get() = "onWebLogout"

    override fun handle(bridgeContext: BridgeContext, params: LogoutParams?) {
        try {
            // A token-expired logout sends no result back. logOff and every other value, null
            // params included, go through logoutWithCallback as LogOff or Manual and report 0 on
            // success or -1 otherwise.
            if (params?.getLogoutFromRaw() == "tokenExpired") {
                AccountManager.logout(LogoutFrom.TokenExpired)
            } else {
                val logoutFrom =
                    if (params?.getLogoutFromRaw() == "logOff") LogoutFrom.LogOff else LogoutFrom.Manual
                AccountManager.logoutWithCallback(logoutFrom) { isSuccess ->
                    bridgeContext.sendResult(
                        BridgeResult(
                            if (isSuccess) 0 else -1,
                        )
                    )
                }
            }
        } catch (t: IllegalStateException) {
            // An IllegalStateException thrown while starting either logout call is reported to the
            // page as -1.
            bridgeContext.sendResult(BridgeResult(-1))
        }
    }

}
