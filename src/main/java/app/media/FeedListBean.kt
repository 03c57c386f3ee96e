/*
 * Holds one page of feed cards plus paging flags, with the list read from any of four JSON keys.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * feedList stays null when none of its keys is present, so a null list and an empty page are
 * distinct cases.
 */
@Parcelize
data class FeedListBean(
    @SerializedName(
        value = "videoList", alternate = ["videos", "fileInfos", "batchVideos"]
    ) val feedList: List<FeedItemBean>? = null,
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("processing")
    val processing: Boolean = false,
) : Parcelable {
    override fun toString(): String {
        return "FeedListBean(feedList=$feedList, hasPre=$hasPre, hasNext=$hasNext, processing=$processing)"
    }
}
