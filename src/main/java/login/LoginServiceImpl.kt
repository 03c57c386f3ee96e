/*
 * Registers itself as the LoginService through @Binding and supplies the result contract;
 * launchLogin and the other defaulted members come from the interface.
 */
package login

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import app.sequence.Binding

@Binding(LoginService::class)
class LoginServiceImpl : LoginService {

    /**
     * Builds a new contract on each call, so every LoginCheck attach registers its own instance.
     */
    override fun <T : Parcelable> createResultContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>>{
        return LoginActivityContract()
    }

    override fun registerLogoutCallback(fm: FragmentManager, onLogout: () -> Unit) {

    }

    override fun reset() {
    }

    override fun registerLogoffCallback(fm: FragmentManager, onLogoff: () -> Unit) {

    }

    class LoginActivityContract<T : Parcelable>: ActivityResultContract<LoginParams<T>, LoginResultParams<T>>() {
        override fun createIntent(context: Context, input: LoginParams<T>): Intent {
            return Intent()
        }

        /**
         * Ignores resultCode and intent and returns the defaults, actionId -1 and success false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): LoginResultParams<T> {
            return LoginResultParams<T>()
        }
    }
}
