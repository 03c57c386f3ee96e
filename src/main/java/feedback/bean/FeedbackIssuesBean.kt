/*
 * Holds the two lists of titled issue groups that Gson fills from the "feedback_map" and
 * "report_map" keys; both default to empty lists.
 */
package feedback.bean

import com.google.gson.annotations.SerializedName

data class FeedbackIssuesBean(
    @SerializedName("feedback_map") val feedbackMapBean: List<FeedbackMapBean> = arrayListOf(),
    @SerializedName("report_map") val reportMap: List<FeedbackMapBean> = arrayListOf(),
){
    // Read under these names by the report sheet.
    val feedbackIssueMaps: List<FeedbackMapBean> get() = feedbackMapBean
    /**
     * Both aliases return the very lists held by the serialized properties, not copies.
     */
    val reportIssueMaps: List<FeedbackMapBean> get() = reportMap

    override fun toString(): String {
        return "FeedbackIssuesBean(feedbackMapBean=$feedbackMapBean, reportMap=$reportMap)"
    }
}
