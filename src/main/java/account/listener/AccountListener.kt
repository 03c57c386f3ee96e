package account.listener

import account.UserBean
import account.source.LoginFrom
import account.source.LogoutFrom

/**
 * Told by [account2.AccountManager] when the signed-in user changes. Every method has an empty
 * default, so a listener overrides only what it needs.
 */
interface AccountListener {
    /** Any sign-in, anonymous ones included. */
    fun onLogin(loginFrom: LoginFrom, user: UserBean) = onLoginSuccess(loginFrom, user)

    /** What [onLogin] tells, under the name some listeners use. */
    fun onLoginSuccess(loginFrom: LoginFrom, user: UserBean) {}

    /** A sign-in of a user who is not anonymous, after [onLogin]. */
    fun onFormalLogin(loginFrom: LoginFrom, user: UserBean) = onLoginCompleted(loginFrom, user)

    /** What [onFormalLogin] tells, under the name some listeners use. */
    fun onLoginCompleted(loginFrom: LoginFrom, user: UserBean) {}

    /** The user was signed out; [user] is the one that was signed in before. */
    fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {}

    /** The signed-in user's profile was fetched or edited again. */
    fun onUserUpdated(loginFrom: LoginFrom, user: UserBean) = onAccountUpdated(loginFrom, user)

    /** What [onUserUpdated] tells, under the name some listeners use. */
    fun onAccountUpdated(loginFrom: LoginFrom, user: UserBean) {}
}
