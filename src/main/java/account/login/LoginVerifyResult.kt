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
) : Parcelable
