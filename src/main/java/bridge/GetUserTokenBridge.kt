package bridge

import account2.AccountManager
import app.jsbridge.params.GetUserTokenParams
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import kotlin.reflect.KClass

class GetUserTokenBridge: JsBridge<Any> {
    override fun getBridgeName(): String {
        return "getUserToken"
    }

    override fun isAsync(): Boolean = super.isAsync()

    override fun paramClass(): KClass<Any>? = super.paramClass()

    override fun call(
        bridgeContext: BridgeContext,
        param: Any?
    ) {
        bridgeContext.send(
            BridgeResult(
                code = 0,
                data = GetUserTokenParams(AccountManager.userStore.token)
            )
        )
    }
}
