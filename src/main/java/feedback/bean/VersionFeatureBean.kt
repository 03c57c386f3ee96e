package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, so both values must be passed.
 */
data class VersionFeatureBean(
    @SerializedName("detail") val detail: String,
    @SerializedName("title") val title: String
){
    override fun toString(): String {
        return "VersionFeatureBean(detail=$detail, title=$title)"
    }
}
