/*
 * Parcelable outcome of a Google sign-in check: a success flag, an optional account, and an error
 * defaulting to a new LoginError.
 */
package account.google

import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.parcelize.Parcelize
import errors.LoginError

@Parcelize
data class GoogleLoginVerifyResult(
    val success: Boolean,
    val account: GoogleSignInAccount?,
    val error: LoginError = LoginError()
) : Parcelable
