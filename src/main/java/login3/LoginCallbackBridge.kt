/*
 * Runs an anonymous login when a callback is attached, records the returned user with the account
 * manager as an anonymous login, then passes the same response to the callback. The callback is
 * called even when the response or its payload is null, so callers must check for failure
 * themselves.
 */
package login3

import account.UserBean
import account2.AccountManager
import api.raw.NetDepend
import app.depend.CallbackDependent
import com.pelneren.moss.account.AccountApi
import network.response.BaseResp
import account.source.LoginFrom

class LoginCallbackBridge : CallbackDependent {
    override fun attachCallback(callback: (BaseResp<UserBean>?) -> Unit) {
        AccountApi.loginAnonymous { handleLoginResult(callback, it) }
    }

    /**
     * Adds nothing to the inherited behaviour.
     */
    override fun attachDepend(dependent: NetDepend) {
        super.attachDepend(dependent)
    }

    private companion object {
        // Signs the returned user in as anonymous before handing the response on
        private fun handleLoginResult(
            callback: (BaseResp<UserBean>?) -> Unit,
            rsp: BaseResp<UserBean>?
        ) {
            // The account is logged in before the callback runs, so the callback already sees the
            // signed-in user.
            rsp?.payload?.let {
                AccountManager.login(it, LoginFrom.Anonymous)
            }
            callback.invoke(rsp)
        }
    }
}
