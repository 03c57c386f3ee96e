/*
 * Holds one user's account data, filled by Gson from JSON and passed between Android components as
 * a Parcelable. The extra read-only getters only return existing fields under other names.
 * UserInfoResp.isComplete uses hasUserId to judge the user side of a response.
 */
package account

import android.os.Parcelable
import app.avatar.model.ImageModel as AvatarImageModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import utils.StringUtils

@Parcelize
data class UserBean(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName(value = "userName",alternate = ["name","username"])
    val username: String? = null,
    @SerializedName("avatarInfo")
    val avatarInfo: AvatarImageModel? = null,
    @SerializedName("isRegister")
    val isRegister: Boolean = false,
    @SerializedName("userID")
    val userId: String? = null,
    @SerializedName("userInfoStatus")
    val userInfoStatus: Int = 0,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean = false,
    @SerializedName("realUserID")
    val realUserID: String? = null,
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("registerTime")
    val registerTime:Long = 0 ) : Parcelable {

    val userName: String? get() = username
    val realUserIdValue: String? get() = realUserID
    val avatarValue: String? get() = avatar
    val emailValue: String? get() = email
    val phoneValue: String? get() = phone
    val deRealUserId: String? get() = realUserID
    /**
     * Null whenever avatarInfo is null; otherwise avatarInfo's avatarSmall.
     */
    val avatarThumb: String? get() = avatarInfo?.avatarSmall
    /** The same as [isRegister]. */
    val isRegistered: Boolean get() = isRegister

    /**
     * A null userId gives false; otherwise the result is the negation of
     * StringUtils.isNullOrStringOfNull for that ID.
     */
    fun hasUserId() = userId?.let { !StringUtils.isNullOrStringOfNull(it) } ?: false

}
