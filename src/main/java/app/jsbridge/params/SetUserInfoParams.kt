/*
 * Gson target for a JSON object describing a user: a token, two user IDs, a web name, an avatar
 * given both as an image model and as a string, a login status, an email and a phone. The image
 * model type is imported under the alias AvatarImageModel.
 */
package app.jsbridge.params

import app.avatar.model.ImageModel as AvatarImageModel
import com.google.gson.annotations.SerializedName

/**
 * loginStatus is an Int defaulting to 0, and every other field is nullable and defaults to null.
 */
data class SetUserInfoParams(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("userID")
    val userID: String? = null,
    @SerializedName("realUserID")
    val realUserID: String? = null,
    @SerializedName("webName")
    val webName: String? = null,
    @SerializedName("webAvatar")
    val webAvatar: AvatarImageModel? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("loginStatus")
    val loginStatus: Int = 0,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null
)
