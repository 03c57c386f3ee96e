package app.user.impl

import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import login.LoginParams
import login.LoginResultParams

/**
 * Shows the sign-in page for [UserServiceImpl]; the service loader names its implementation.
 */
interface LoginHandler {
    /**
     * The contract takes the sign-in params and returns its result, both for the same payload type
     * T.
     */
    fun <T : Parcelable> createResultContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>>

    /**
     * A null callback means the caller does not wait for the Boolean outcome.
     */
    fun <T : Parcelable> launchLogin(fm: FragmentManager, loginParams: LoginParams<T>, callback: ((Boolean) -> Unit)?)
}
