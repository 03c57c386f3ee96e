/*
 * Keeps the signed-in user's state. The profile, wallet and anonymous flag are read and written
 * through key-value delegates on the given MMKV store, while the logged-in flag lives only in this
 * object. login and restoreSession write all three values from a UserBean. logout clears the
 * profile, wallet and login flag. registerLoginCallback refreshes the profile and wallet from the
 * server and pushes them to AccountManager.
 */
package account.profile

import account.UserBean
import account.UserWalletBean
import account2.AccountManager
import com.tencent.mmkv.MMKV
import com.pelneren.moss.account.AccountApi
import kotlin.properties.ReadWriteProperty
import kv.JsonKvDelegate
import kv.PrimitiveKvDelegate

class UserProfileHandler(repo: MMKV) {
    private val userInfoDelegate: ReadWriteProperty<Any, UserBean?> = JsonKvDelegate(UserBean::class, repo, "user_info", null)
    private val userWalletDelegate: ReadWriteProperty<Any, UserWalletBean?> = JsonKvDelegate(UserWalletBean::class, repo, "user_wallet", null)
    private val anonymousDelegate = PrimitiveKvDelegate(Boolean::class, repo, "is_anonymous", false)
    /**
     * Unlike the delegated properties, this is not stored, so a new instance reads false until
     * login or restoreSession sets it.
     */
    private var internalLoginStatus = false

    var userInfo: UserBean? by userInfoDelegate
    var userWallet: UserWalletBean? by userWalletDelegate
    var isAnonymous by anonymousDelegate
    var isLoggedIn: Boolean
        get() = internalLoginStatus
        set(value) {
            internalLoginStatus = value
        }

    fun login(loginResultBean: UserBean) {
        userInfo = loginResultBean
        isAnonymous = loginResultBean.isAnonymous
        isLoggedIn = loginResultBean.isRegistered
    }

    fun logout() {
        // isAnonymous is left as stored.
        userInfo = null
        userWallet = null
        isLoggedIn = false
    }

    /**
     * Makes the same three writes as login, only in a different order; login status follows
     * isRegistered, not just the presence of a profile.
     */
    fun restoreSession(loginResultBean: UserBean) {
        userInfo = loginResultBean
        isLoggedIn = loginResultBean.isRegistered
        isAnonymous = loginResultBean.isAnonymous
    }

    fun registerLoginCallback() {
        AccountApi.fetchUserInfo { resp ->
            if (resp != null && resp.isComplete()) {
                userInfo = resp.userBeanValue
                userWallet = resp.walletBeanValue
                // The live data gets the values read back through the delegates just written.
                AccountManager.userLiveData.value = userInfo
                AccountManager.infoLiveData.value = userWallet
                AccountManager.notifyUserUpdated(resp.userBean)
            }
        }
    }
}
