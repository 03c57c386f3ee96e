package errors

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a sign-in failed: the sign-in service's status code and its message.
 */
@Parcelize
data class LoginError(
    val statusCode: Int = -1,
    val message: String? = null,
) : Parcelable
