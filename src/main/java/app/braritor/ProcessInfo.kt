/*
 * Gson model of processing status with counts of images and videos being processed and a list of
 * unread processed GenerateAssetBean items.
 */
package app.braritor

import app.media.GenerateAssetBean
import com.google.gson.annotations.SerializedName

data class ProcessInfo(
    @SerializedName("onProcessingImageNum")
    val onProcessingImageNum: Int,
    @SerializedName("onProcessingVideoNum")
    val onProcessingVideoNum: Int,
    @SerializedName("unReadProcessedList")
    val unReadProcessedList: List<GenerateAssetBean>,
) {
    /**
     * Returns the same list as unReadProcessedList.
     */
    val unReadProcessedListValue: List<GenerateAssetBean> get() = unReadProcessedList
}
