package account2

import account.UserBean
import account.UserWalletBean
import account.listener.AccountListener
import account.login.LoginVerifyParams
import account.login.LoginVerifyResult
import account.profile.UserProfileHandler
import account.source.LoginFrom
import account.source.LogoutFrom
import account.token.AccountTokenHandler
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.raw.NetDepend
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The account state of the app: who is signed in, their token and wallet, and the listeners told
 * when that changes. The user and wallet are kept in MMKV, so a restart restores them
 * ([refreshUser]).
 */
object AccountManager {

    private const val REPO_NAME = "account"

    /**
     * Opened on first use; MMKV must be initialised before anything here touches the store.
     */
    private val repo: MMKV by lazy { MMKV.mmkvWithID(REPO_NAME) }

    private val profile: UserProfileHandler by lazy { UserProfileHandler(repo) }

    private val tokenHandler: AccountTokenHandler by lazy { AccountTokenHandler(repo) }

    /**
     * Copy on write: a listener that adds or removes listeners while being told does not break the
     * loop, which keeps running over the old list.
     */
    private val listeners = CopyOnWriteArrayList<AccountListener>()

    /** How the signed-in user signed in, told to listeners when the profile is fetched again. */
    private var loginFrom: LoginFrom = LoginFrom.Anonymous

    /**
     * Made on first use; it only carries LiveData updates from other threads.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The signed-in user, or null. Set from the main thread or posted. */
    val userLiveData: MutableLiveData<UserBean?> = MutableLiveData()

    /** The signed-in user's wallet, or null. */
    val infoLiveData: MutableLiveData<UserWalletBean?> = MutableLiveData()

    /** The signed-in user as observers see it. */
    val userTransform: LiveData<UserBean?> @JvmName("userTransformValue") get() = userLiveData

    /** The same as [userTransform]. */
    fun getUserTransform(): LiveData<UserBean?> = userLiveData

    /** The same as [userTransform]. */
    val user: LiveData<UserBean?> get() = userLiveData

    /** The signed-in user at this moment, or null when nobody is signed in. */
    val currentUser: UserBean?
        @JvmName("currentUserValue") get() = if (profile.isLoggedIn) profile.userInfo else null

    /**
     * Hands the network dependencies to the account requests.
     */
    fun init(depend: NetDepend) {
        AccountApi.setDependValue(depend)
    }

    /**
     * Restores the user kept from the last run, if any.
     */
    fun refreshUser() {
        // Nothing kept from an earlier run: the session and both LiveData stay untouched.
        val stored = profile.userInfo ?: return
        profile.restoreSession(stored)
        // From a background thread, observers see the user only once the main looper runs the
        // post.
        setUser(stored)
        // A stored user without a wallet leaves infoLiveData as it was.
        profile.userWallet?.let { setWallet(it) }
    }

    /**
     * Fetches the signed-in user's profile and wallet again from the server.
     */
    fun resetStore() {
        profile.registerLoginCallback()
    }

    /** True while a registered (not anonymous) user is signed in. */
    fun checkLogin(): Boolean = profile.isLoggedIn

    /** True while the signed-in user is not anonymous. */
    fun isFormalUser(): Boolean = checkLogin() && !profile.isAnonymous

    fun getUserStore(): AccountTokenHandler = tokenHandler

    /** The same as [getUserStore]. */
    val userStore: AccountTokenHandler @JvmName("userStoreValue") get() = tokenHandler

    /** The same as [currentUser]. */
    fun getCurrentUser(): UserBean? = currentUser

    /** The same as [logoff]: deletes the account, then signs out. */
    fun requireLogin(callback: (Boolean, Int?) -> Unit) = logoff(callback)

    /**
     * Signs [user] in: keeps the user and their token, tells the listeners and fetches the full
     * profile.
     */
    fun login(user: UserBean, loginFrom: LoginFrom) {
        // Stored before the listeners run, so a later notifyUserUpdated reports this source.
        this.loginFrom = loginFrom
        // The token first: a request that sees the user signed in without one ends the session.
        tokenHandler.saveTokenFromLogin(user)
        profile.login(user)
        setUser(user)
        // Every sign-in first, then only the non-anonymous ones, so a listener overriding both
        // gets onLogin before onFormalLogin.
        listeners.forEach { it.onLogin(loginFrom, user) }
        if (!user.isAnonymous) {
            listeners.forEach { it.onFormalLogin(loginFrom, user) }
        }
        // The profile fetch runs only when profile.login left a user signed in.
        if (profile.isLoggedIn) {
            profile.registerLoginCallback()
        }
    }

    /**
     * Tells the listeners that the signed-in user's profile was fetched again.
     */
    fun notifyUserUpdated(user: UserBean) {
        listeners.forEach { it.onUserUpdated(loginFrom, user) }
    }

    /**
     * Tells the server the user signs out, then clears the session whatever the server answers.
     */
    fun logout(logoutFrom: LogoutFrom) {
        logoutWithCallback(logoutFrom) {}
    }

    /**
     * As [logout]; [callback] gets whether the server accepted the sign-out. A token that has
     * expired is not sent: the session is cleared at once.
     */
    fun logoutWithCallback(logoutFrom: LogoutFrom, callback: (Boolean) -> Unit) {
        // No request is sent: the session is cleared at once and the callback always gets true.
        if (logoutFrom == LogoutFrom.TokenExpired) {
            clearSession(logoutFrom)
            callback(true)
            return
        }
        // The session is cleared on failure too; only the callback learns whether the server
        // accepted.
        AccountApi.logout { success ->
            clearSession(logoutFrom)
            callback(success)
        }
    }

    /**
     * Deletes the account on the server; on success the session is cleared. [callback] gets the
     * outcome and the server's code.
     */
    fun logoff(callback: (Boolean, Int?) -> Unit) {
        AccountApi.logoff { success, code ->
            if (success) {
                clearSession(LogoutFrom.LogOff)
            }
            callback(success, code)
        }
    }

    /**
     * Forgets the signed-in user and their token locally and tells the listeners.
     */
    fun clearSession(logoutFrom: LogoutFrom) {
        // Read before profile.logout clears it; when nobody was signed in, listeners get an empty
        // UserBean.
        val before = profile.userInfo ?: UserBean()
        profile.logout()
        tokenHandler.clearToken()
        setUser(null)
        setWallet(null)
        // Listeners run after both LiveData were set to null, or after those updates were posted.
        listeners.forEach { it.onLogout(logoutFrom, before) }
    }

    fun addListener(listener: AccountListener) {
        // Registering the same listener twice is ignored, so it is told once per change.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AccountListener) {
        listeners.remove(listener)
    }

    /** The same as [addListener]. */
    fun register(listener: AccountListener) = addListener(listener)

    /** The same as [removeListener]. */
    fun unregister(listener: AccountListener) = removeListener(listener)

    /**
     * The contract that opens the sign-in check page for a login type.
     */
    fun getVerifyLauncher(): ActivityResultContract<LoginVerifyParams, LoginVerifyResult> =
        LoginVerifyActivity.createContract()

    private fun setUser(user: UserBean?) {
        // LiveData.value may only be set on the main thread; any other thread posts instead, and
        // posts run in the order they were made.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userLiveData.value = user
        } else {
            mainHandler.post { userLiveData.value = user }
        }
    }

    private fun setWallet(wallet: UserWalletBean?) {
        // Same thread rule as setUser.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            infoLiveData.value = wallet
        } else {
            mainHandler.post { infoLiveData.value = wallet }
        }
    }
}
