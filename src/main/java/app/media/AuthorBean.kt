/*
 * Gson-mapped, Parcelable author record holding a user id, name and avatar, where each alias
 * getter just returns its matching field unchanged.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthorBean(
    @SerializedName("userID")
    val userID: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
) : Parcelable {
    // names the callers read these fields by
    val avatarValue: String get() = avatar
    val nameValue: String get() = name
    val userIdValue: String get() = userID
}
