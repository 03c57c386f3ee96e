/*
 * Holds one version introduction entry parsed with Gson, whose fields match the JSON keys title,
 * content, date and so on; read-only aliases expose the same values under other names.
 */
package feedback.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class VersionIntroBean(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: List<VersionFeatureBean> = ArrayList(),
    @SerializedName("date")
    val date: Int = -1,
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("version")
    val version: Int = -1,
    @SerializedName("videoUrl")
    val videoUrl: String = "",
    @SerializedName("buttonText")
    val buttonText: String = "",
    @SerializedName("buttonAction")
    val buttonAction: String = "",
    @SerializedName("buttonStyle")
    val buttonStyle: String = ""
) {
    // Read under these names by the version intro screens.
    val id: Int get() = date
    /**
     * Aliases only forward, so versionCode equals version and id equals date; both are -1 when
     * built in Kotlin without them.
     */
    val versionCode: Int get() = version
    val features: List<VersionFeatureBean> get() = content
    val description: String get() = title
    val actionText: String get() = buttonText
    val iconUrl: String get() = imageUrl
    val actionScheme: String get() = buttonAction
    val buttonColor: String get() = buttonStyle
}
