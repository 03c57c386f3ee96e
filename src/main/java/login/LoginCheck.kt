/*
 * Runs an action only once the user is logged in: requireLogin answers true at once when
 * AccountManager reports a login, and otherwise finds a FragmentManager through the host and has
 * the first LoginService from ClaymoreServiceLoader show the login page. The result is forwarded
 * only while the host is alive. One attach method must run first, recording the Fragment or
 * Activity that hostContext, loginHost and isHostAlive read (the fragment takes precedence) and
 * registering a result launcher. Results from that launcher reach the onLoginResult handlers,
 * which share pendingCallback and clear it after each result.
 */
package login

import account2.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.AppHolder
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentRequest
import app.ui.context.PageState
import app.ui.context.pageState
import app.ui.dialog.BaseDialogFragment
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isActivityActive
import com.pelneren.moss.common.util.isFragmentActive
import page.ParentPage

/**
 * 帮助类: 检测用户是否登录，如果没有登录吊起登录
 */
class LoginCheck : FragmentHost{
    companion object {
        /**
         * 登录返回结果中需要处理的 actionId
         */
        const val LOGIN_ACTION_ID = 1
    }

    /**
     * Invoked by a result handler with the success flag only when the result carries
     * LOGIN_ACTION_ID and the host is alive, and reset to null after every result.
     */
    private var pendingCallback: ((Boolean) -> Unit)? = null

    private var loginLauncher: ActivityResultLauncher<LoginParams<Parcelable>>? = null

    private var loginResultCallback: ((Boolean) -> Unit)? = null

    private var fragment: Fragment? = null

    private var activity: Activity? = null

    /**
     * host.Fragment绑定该帮助类
     */
    override fun BaseFragment.attachToFragment() {
        this@LoginCheck.fragment = this
        // AndroidX rejects this registration once the host has reached STARTED, so attach during
        // creation; a later attach replaces loginLauncher.
        loginLauncher = registerForActivityResult(ClaymoreServiceLoader.loadFirst(LoginService::class.java).createResultContract<Parcelable>()) {
            onLoginResultInFragmentHost(it)
        }
    }

    override fun BaseDialogFragment.attachToPage() {
        this@LoginCheck.fragment = this
        loginLauncher = registerForActivityResult(ClaymoreServiceLoader.loadFirst(LoginService::class.java).createResultContract<Parcelable>()) {
            onLoginResultInPageHost(it)
        }
    }

    override fun Fragment.attachHost() {
        this@LoginCheck.fragment = this
        loginLauncher = registerForActivityResult(ClaymoreServiceLoader.loadFirst(LoginService::class.java).createResultContract<Parcelable>()) {
            onLoginResultInPageHost(it)
        }
    }

    override fun BaseActivity.attachToActivity() {
        this@LoginCheck.activity = this
        loginLauncher = registerForActivityResult(ClaymoreServiceLoader.loadFirst(LoginService::class.java).createResultContract<Parcelable>()) {
            onLoginResultInActivity(it)
        }
    }

    /**
     * 检查当前用户是否登录
     * @param request 登录页面配置参数
     * @param pageKey 登录事件的页面标识，为空时使用宿主页面的名称
     * @param action 登录结果回调
     */
    override fun requireLogin(request: FragmentRequest?, pageKey: String?, action: (Boolean)->Unit) {
        if (AccountManager.checkLogin()) {
            action(true)
        } else {
            // 拉起登录页面
            val fm = ResourceUtils.findFragmentManager(hostContext)
            // Release builds, and debug builds that have a page state, report false; a debug build
            // with no page state throws instead.
            if (fm == null || loginHost == null) {
                // 未登录，且拉起登录参数有问题
                if (!AppHolder.isDebug || loginHost != null) {
                    action(false)
                } else {
                    throw IllegalArgumentException("吊起登录的event host不能为")
                }
                return
            }

            launchLoginPage(fm,pageKey, request, action)
        }
    }

    /**
     * 拉起登录页面，宿主仍存活时回调登录结果
     */
    fun launchLoginPage(fm: FragmentManager, pageKey: String?, request: FragmentRequest?, action: (Boolean) -> Unit) {
        val loginService = ClaymoreServiceLoader.loadFirst(LoginService::class.java)
        // An explicit pageKey wins; otherwise the host's page state key is used, and when called
        // from requireLogin that page state was already checked to be non-null.
        val eventModel = ParentPage(pageKey ?: loginHost!!.key)
        loginService.launchLogin(fm, LoginParams<Parcelable>(loginEventModel = eventModel, loginConfig = request)) { success ->
            if (isHostAlive()) {
                action(success)
            }
        }
    }

    override val hostContext: Context
        get() {
            val fragment = this.fragment
            // With neither host attached, activity!! throws; requireContext throws if the fragment
            // is detached.
            return if (fragment != null) fragment.requireContext() else activity!!
        }

    val loginHost: PageState<*>?
        get() {
            val fragment = this.fragment
            return if (fragment != null) fragment.pageState() else activity!!.pageState()
        }

    /**
     * 宿主页面是否仍然存活
     */
    fun isHostAlive(): Boolean{
        // The fragment's answer wins; false when nothing is attached.
        return fragment?.isFragmentActive() ?: activity?.isActivityActive() ?: false
    }

    /**
     * 处理登录页面返回结果 :  fragment Host
     */
    private fun onLoginResultInFragmentHost(it: LoginResultParams<*>) {
        if (it.actionId == LOGIN_ACTION_ID && isHostAlive()) {
            pendingCallback?.invoke(it.success)
        }

        // Cleared even for ignored results, so a stale callback cannot fire on a later one.
        pendingCallback = null
    }

    private fun onLoginResultInPageHost(it: LoginResultParams<*>) {
        //是帮助类当次发起的拉起登录
        if (it.actionId == LOGIN_ACTION_ID && isHostAlive()) {
            pendingCallback?.invoke(it.success)
        }

        pendingCallback = null
    }

    private fun onLoginResultInActivity(it: LoginResultParams<*>) {
        //是帮助类当次发起的拉起登录
        if (it.actionId == LOGIN_ACTION_ID && isHostAlive()) {
            pendingCallback?.invoke(it.success)
        }

        pendingCallback = null
    }

}
