/*
 * Defines the login provider that LoginCheck uses: createResultContract supplies the
 * activity-result contract registered on each host, and launchLogin shows the login page with a
 * callback for the success flag. Only createResultContract, the logout and logoff registrations
 * and reset lack a default body; the rest default to doing nothing, returning false or returning a
 * blank Fragment.
 */
package login

import android.content.Context
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface LoginService {

    /**
     * 1.拉起登录页面
     * 2.注册登录页面返回事件
     */
    fun <T : Parcelable> createResultContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>>

    /**
     * 登录页面入口
     */
    fun <T : Parcelable> launchLogin(fm: FragmentManager, loginParams: LoginParams<T>, callback: ((Boolean) -> Unit)?) {

    }

    /**
     *处理官方退出登录的逻辑
     */
    fun registerLogoutCallback(fm: FragmentManager,  onLogout: () -> Unit)

    /**
     * 处理官方注销
     */
    fun registerLogoffCallback(fm: FragmentManager, onLogoff: () -> Unit)

    /**
     *  默认返回 false
     */
    fun isAvailableFor (activity: AppCompatActivity): Boolean{
        return false
    }

    /**
     *  默认空实现
     */
    fun notifyUserEntrance(context: Context, userId: String, entrance: String) {}


    /**
     * 创建登录fragment
     */
    fun createFragment(): Fragment{
        return Fragment()
    }

    /**
     *  默认空实现
     */
    fun start(context: Context) {}

    /**
     * 重置信息
     */
    fun reset ()
}
