/*
 * Response holding the list of video counts, which is null by default.
 */
package account

import com.google.gson.annotations.SerializedName

data class VideoCountResp (
        @SerializedName("count")
        val count: List<VideoCountBean>? = null
)
