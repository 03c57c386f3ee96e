package account.login

import account.UserBean
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * errorCode stays -1 and errorMessage null unless a failure sets them.
 */
@Parcelize
data class LoginVerifyResult constructor(
    val success: Boolean,
    val loginType: LoginType,
    val loginResult: UserBean? = null,
    val errorCode: Int = -1,
    val errorMessage: String? = null
) : Parcelable {
    /** The same as [loginType]. */
    val type: LoginType get() = loginType

    /** The same as [loginResult]. */
    val user: UserBean? get() = loginResult

    /** The same as [errorMessage]. */
    val failReason: String? get() = errorMessage

    /** The same as [errorCode]. */
    val failCode: Int get() = errorCode
}
