package app.avatar.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

//Parcelable 是 Android 中的一个接口。实现这个接口可以将object拆开，让他们可以运输。
//其中的 @Parcelize, 用来在 Kotlin 中偷懒的生成 Parcelable 的重复代码。
@Parcelize
data class ImageModel(
    @SerializedName("small")
    val avatarSmall: String = "",
    @SerializedName("medium")
    val avatarMedium: String = "",
    @SerializedName("large")
    val avatarLarge: String = "",
    @SerializedName("oversize")
    val avatarOversize: String = ""
) : Parcelable {
    val largeUrl: String get() = avatarLarge
}
