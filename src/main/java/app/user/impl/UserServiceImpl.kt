/*
 * Serves as both the login and user service, registered under the login service annotation. Result
 * contracts and login launches are not built here: each of those calls looks up the first
 * LoginHandler through the service loader and hands the work to it. The user side opens the
 * profile screen on entrance, supplies the user fragment, and derives anonymity from the account
 * manager's formal-user check.
 */
package app.user.impl

import android.content.Context
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.business.user.impl.ui.profile.UserProfileActivity
import login.LoginParams
import login.LoginResultParams
import login.LoginService
import user.UserService
import user.profile.UserFragment
import account2.AccountManager

@Service(LoginService::class)
class UserServiceImpl : LoginService, UserService {
    /**
     * 登录相关
     */
    override fun registerLogoffCallback(fm: FragmentManager, onLogoff: () -> Unit) {
    }

    override fun registerLogoutCallback(fm: FragmentManager, onLogout: () -> Unit) {
    }

    override fun <T : Parcelable> createResultContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>> {
        return ClaymoreServiceLoader.loadFirst(LoginHandler::class.java).createResultContract<T>()
    }

    /**
     * The optional callback is passed through untouched to the handler.
     */
    override fun <T : Parcelable> launchLogin(fm: FragmentManager, loginParams: LoginParams<T>, callback: ((Boolean) -> Unit)?) {
        ClaymoreServiceLoader.loadFirst(LoginHandler::class.java).launchLogin(fm, loginParams, callback)
    }

    override fun reset() {

    }

    /**
     * Opens the profile screen from the context alone; userId and entrance are not read.
     */
    override fun notifyUserEntrance(context: Context, userId: String, entrance: String) {
        //跳转到个人主页
        UserProfileActivity.start(context)
    }

    /**
     * True only when the activity is the login verification screen.
     */
    override fun isAvailableFor(activity: AppCompatActivity): Boolean {
        return activity is LoginVerifyActivity
    }

    /**
     * Returns a new fragment instance on each call.
     */
    override fun createFragment(): Fragment {
        return UserFragment()
    }

    /**
     * A user who is not a formal account counts as anonymous.
     */
    override fun isAnonymous(): Boolean = !AccountManager.isFormalUser()
}
