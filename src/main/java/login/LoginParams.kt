package login

import account.WechatAuthInfoBean
import android.os.Parcelable
import app.ui.context.FragmentRequest
import kotlinx.parcelize.Parcelize
import page.ParentPage

/**
 * 拉起登录参数
 */
@Parcelize
data class LoginParams<T : Parcelable>(
    val actionId: Int = -1,
    val loginEventModel: ParentPage? = null,
    val data: T? = null,
    /**
     * 登录页面配置参数
     */
    val loginConfig: FragmentRequest? = null,
    /**
     * 是否作为root页面展示
     */
    var isRootPage: Boolean = true,
    /**
     * 微信授权的信息
     */
    val wechatAuthInfo: WechatAuthInfoBean? = null
):Parcelable {
    /** The same as [loginEventModel]. */
    val loginEventModelValue: ParentPage? get() = loginEventModel

    /** The same as [loginConfig]. */
    val loginConfigValue: FragmentRequest? get() = loginConfig
}
