package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * The id defaults to -1 when the JSON lacks it.
 */
data class ReportItemBean(
    @SerializedName("title") val title: String = "",
    @SerializedName("id") val id: Int = -1
) {

    override fun toString(): String {
        return "ReportItemBean(title=$title, id=$id)"
    }
}
