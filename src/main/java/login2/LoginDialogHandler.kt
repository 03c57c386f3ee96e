/*
 * Implements the shared sign-in contract by delegating to the login module's pieces.
 */
package login2

import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import app.user.impl.LoginHandler
import login.LoginParams
import login.LoginResultParams
import login.LoginServiceImpl

/**
 * Signs in with [LoginDialog]: the dialog reports whether a sign-in succeeded.
 */
class LoginDialogHandler : LoginHandler {
    /**
     * The result contract is the login activity contract, even though launchLogin shows a dialog.
     */
    override fun <T : Parcelable> createResultContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>> =
        LoginServiceImpl.LoginActivityContract()

    /**
     * A null callback is passed on unchanged.
     */
    override fun <T : Parcelable> launchLogin(fm: FragmentManager, loginParams: LoginParams<T>, callback: ((Boolean) -> Unit)?) {
        LoginDialog.show(fm, loginParams, callback)
    }
}
