package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, so both values must be passed.
 */
data class VersionFeatureBean(
    @SerializedName("detail") val detail: String,
    @SerializedName("title") val title: String
){
    // Read under these names by the version intro list.
    val titleAlias: String get() = title
    val detailAlias: String get() = detail

    override fun toString(): String {
        return "VersionFeatureBean(detail=$detail, title=$title)"
    }
}
