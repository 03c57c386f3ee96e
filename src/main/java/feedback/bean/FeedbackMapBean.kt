package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * The items list and the title default to empty when absent.
 */
data class FeedbackMapBean(
    @SerializedName("items") val items: List<ReportItemBean> = arrayListOf(),
    @SerializedName("title") val title: String = "",
) {
    // Read under these names by the settings screens and bindings.
    val titleAlias: String get() = title
    val itemsAlias: List<ReportItemBean> get() = items

    override fun toString(): String {
        return "FeedbackMapBean(items=$items, title=$title)"
    }
}
