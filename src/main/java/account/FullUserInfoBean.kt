/*
 * Wraps a Parcelable user record read from the userInfo field, plus a needFullFetch flag that
 * defaults to false.
 */
package account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullUserInfoBean(@SerializedName("userInfo") val userInfoBean: UserBean? = UserBean(), val needFullFetch: Boolean = false) : Parcelable
