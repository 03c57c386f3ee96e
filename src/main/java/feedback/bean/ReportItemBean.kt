package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * The id defaults to -1 when the JSON lacks it.
 */
data class ReportItemBean(
    @SerializedName("title") val title: String = "",
    @SerializedName("id") val id: Int = -1
) {
    // Read under these names by the settings screens and bindings.
    val titleAlias: String get() = title
    val idNumber: Int get() = id

    override fun toString(): String {
        return "ReportItemBean(title=$title, id=$id)"
    }
}
