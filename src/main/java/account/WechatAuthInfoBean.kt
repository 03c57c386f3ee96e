/*
 * Parcelable WeChat login profile read from the "unionid", "iconurl" and "name" keys, with every
 * field defaulting to an empty string.
 */
package account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WechatAuthInfoBean(
    @SerializedName("unionid")
    val unionId: String = "",
    @SerializedName("iconurl")
    val userAvatar: String? = "",
    @SerializedName("name")
    val nickName: String? = ""
) : Parcelable
