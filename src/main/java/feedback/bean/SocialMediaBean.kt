/*
 * Describes one social-media entry with a required name, an optional description, icon, link and
 * an official-group flag, and exposes unchanged alias getters for bindings.
 */
package feedback.bean

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

data class SocialMediaBean(
    @SerializedName("name") val name: String,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("iconDrawable") val iconDrawable: Drawable? = null,
    @SerializedName("iconUrl") val iconUrl: String? = null,
    @SerializedName("openUrl") val openUrl: String? = null,
    @SerializedName("isOfficialGroup") val isOfficialGroup: Boolean = false,
){
    // Read under these names by the settings screens and bindings.
    val nameAlias: String get() = name
    /**
     * Nullable fields stay nullable through their aliases, so callers must still handle a missing
     * description, icon or link.
     */
    val descAlias: String? get() = desc
    val iconUrlAlias: String? get() = iconUrl
    val iconDrawableAlias: Drawable? get() = iconDrawable
    val openUrlAlias: String? get() = openUrl

    /**
     * Lists every constructor property, including isOfficialGroup, which has no alias getter.
     */
    override fun toString(): String {
        return "SocialMediaBean(" +
                "name=$name, desc=$desc, iconDrawable=$iconDrawable, iconUrl=$iconUrl, openUrl=$openUrl, isOfficialGroup=$isOfficialGroup)"
    }
}
