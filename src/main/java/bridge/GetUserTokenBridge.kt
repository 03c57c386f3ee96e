/*
 * Replies to "getUserToken" with status 0 and the account store's current token wrapped in
 * GetUserTokenParams. Any parameter is ignored.
 */
package bridge

import account2.AccountManager
import app.jsbridge.params.GetUserTokenParams
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import kotlin.reflect.KClass

class GetUserTokenBridge: JsBridge<Any> {
    override val name: String get() {
        return "getUserToken"
    }

    override fun isAsync(): Boolean = super.isAsync()

    override fun paramClass(): KClass<Any>? = super.paramClass()

    override fun handle(
        bridgeContext: BridgeContext,
        param: Any?
    ) {
        // The status is 0 whatever value the store holds, because the token is passed through
        // without a check.
        bridgeContext.sendResult(
            BridgeResult(
                statusCode = 0,
                data = GetUserTokenParams(AccountManager.userStore.token)
            )
        )
    }
}
