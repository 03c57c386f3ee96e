package login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录页面返回结果
 */
@Parcelize
data class LoginResultParams<T : Parcelable>(
    val actionId: Int = -1,
    val success: Boolean = false,
    val data: T? = null
):Parcelable
