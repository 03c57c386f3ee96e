/*
 * Handles "launchLogin" by asking the injected FragmentHost to require login, passing the caller's
 * source string. It replies 0 when the callback reports a logged-in user and -1 otherwise.
 */
package bridge

import app.jsbridge.params.LoginParams
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import login.FragmentHost
import kotlin.reflect.KClass

class LaunchLoginBridge(
    private val loginCheck: FragmentHost
) : JsBridge<LoginParams> {

    override val name get() = "launchLogin"
    override fun isAsync() = super.isAsync()

    override fun paramClass(): KClass<LoginParams> {
        return LoginParams::class
    }

    override fun handle(
        bridgeContext: BridgeContext,
        param: LoginParams?
    ) {
        try {
            // The reply is sent from the callback, whenever requireLogin invokes it; a missing
            // source becomes an empty string.
            loginCheck.requireLogin(null, param?.getLoginFromRaw() ?: "") { isLogin ->
                replyLoginResult(bridgeContext, isLogin)
            }
        } catch (e: IllegalStateException) {
            // Only an IllegalStateException from requireLogin is turned into a -1 reply; any other
            // exception propagates.
            bridgeContext.sendResult(BridgeResult(-1))
        }
    }

    companion object {
        /**
         * Maps true to 0 and false to -1, with no message.
         */
        fun replyLoginResult(bridgeContext: BridgeContext, isLogin: Boolean) {
            val isLoginStatus = if (isLogin) 0 else -1
            bridgeContext.sendResult(BridgeResult(isLoginStatus))
        }
    }
}
