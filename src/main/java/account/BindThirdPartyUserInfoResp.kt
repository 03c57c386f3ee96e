/*
 * Gson maps the unionID, avatar and name JSON fields onto these properties, which default to empty
 * strings when a field is missing.
 */
package account

import com.google.gson.annotations.SerializedName

data class BindThirdPartyUserInfoResp(
    @SerializedName("unionID")
    val unionId: String? = "",
    @SerializedName("avatar")
    val userAvatar: String? = "",
    @SerializedName("name")
    val nickName: String? = ""
)
