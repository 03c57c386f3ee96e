/*
 * Reads login-verification parameters from the fragment arguments and, only for the GOOGLE login
 * type, hands navigation in onCreate to a LoginVerifyRouter obtained from the service loader.
 */
package account.verify

import accountbinding.LoginVerifyBinding
import android.os.Bundle
import android.view.View
import app.extras.TypedKey
import app.extras.getBundleValue
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.account.AccountResources
import com.pelneren.moss.common.util.finishHostActivity
import account.login.LoginType
import account.login.LoginVerifyParams as LoginVerifyInput

class LoginVerifyFragment(
    private val layoutId: Int = AccountResources.LayoutRes.loginVerifyFragment
): LoadFragment(), LoginVerifyRouter {
    private val router = ClaymoreServiceLoader.loadFirst(LoginVerifyRouter::class.java)

    /**
     * 登录验证参数，缺失时回退为默认登录类型
     */
    val params: LoginVerifyInput by lazy {
        // Lazy, so the arguments are first read in onCreate. If the key is absent, the host
        // activity is finished, and a DEFAULT-type value is still returned so that onCreate can
        // carry on.
        arguments?.getBundleValue(TypedKey("LOGIN_VERIFY_PARAMS", LoginVerifyInput::class.java))
            ?: LoginVerifyInput(LoginType.DEFAULT).also { finishHostActivity() }
    }

    override val layoutRes get() = layoutId

    /**
     * 交由[router]处理登录验证页导航
     */
    override fun LoginVerifyFragment.navigate() {
        // Calls the loaded router's navigate extension with this fragment as the receiver.
        with(router) { this@navigate.navigate() }
    }
    override fun bindView(view: View) = LoginVerifyBinding.bind(view)

    /**
     * 根据登录类型切换登录验证页
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (params.loginType) {
            LoginType.GOOGLE -> navigate()
            else -> Unit
        }

    }
}
