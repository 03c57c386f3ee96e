/*
 * Keeps the auth token in an MMKV store through a delegate, where an empty string means no token,
 * and renews it through the account API. refreshToken remembers the last expired token it was
 * given, so callers that fail on the same token can reuse the token an earlier call already
 * stored.
 */
package account.token

import account.TokenBean
import account.UserBean
import account2.AccountManager
import com.tencent.mmkv.MMKV
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.util.isNotNullOrEmpty
import kv.KvDelegates as KvDelegate

class AccountTokenHandler(repo: MMKV) : TokenProvider {
    private val tokenStore = KvDelegate.create<String>(repo, authTokenKey)

    private var _authToken by tokenStore

    private var lastExpiredToken: String = ""

    /**
     * Maps the stored empty string to null, so callers never receive an empty token.
     */
    override fun getToken(): String? = _authToken.ifEmpty {
        null
    }

    /** The same as [getToken]. */
    val token: String? @JvmName("tokenValue") get() = getToken()

    @Synchronized
    override fun refreshToken(expiredToken: String): TokenBean? {
        if (!AccountManager.checkLogin()) {
            return null
        }

        // 判断是否是旧的失效token需要刷新。
        if (expiredToken.isNotEmpty()) {
            // 如果需要更新token的token == lastExpiredToken,并且和当前token不相等，则直接返回新token
            if (expiredToken == lastExpiredToken && expiredToken != getToken() && getToken().isNotNullOrEmpty()) {
                return TokenBean(token = getToken())
            }

            // 标记需要刷新的失效token
            lastExpiredToken = expiredToken
        }

        val tokenBean = AccountApi.renewToken(getToken().orEmpty())
        return if (tokenBean != null && storeToken(tokenBean)) tokenBean else null
    }

    fun storeToken(tokenBean: TokenBean): Boolean {
        // A null or empty token returns false and leaves the stored token unchanged.
        val tokenStr = tokenBean.token?.ifEmpty { null } ?: return false
        this._authToken = tokenStr
        return true
    }

    fun saveTokenFromLogin(bean: UserBean) {
        storeToken(TokenBean(token = bean.token))
    }

    fun clearToken() {
        _authToken = ""
        lastExpiredToken = ""
    }

    fun saveTokenFromBean(bean: UserBean) {
        storeToken(TokenBean(token = bean.token))
    }

    private companion object {
        private const val authTokenKey = "auth_token_key"

    }

}
