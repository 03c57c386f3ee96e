package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * The id defaults to -1 when the JSON has no id.
 */
data class AppealOptionBean(
    @SerializedName("text") val text: String = "",
    @SerializedName("id") val id: Int = -1
){
    // Read under these names by the settings screens and bindings.
    val textAlias: String get() = text

    override fun toString(): String {
        return "AppealOptionItemBean(text=$text, id=$id)"
    }
}
