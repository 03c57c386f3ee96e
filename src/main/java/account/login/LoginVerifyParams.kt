/*
 * Parcelable argument carrying only the login type to verify.
 */
package account.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginVerifyParams constructor(
    val loginType: LoginType,
) : Parcelable
