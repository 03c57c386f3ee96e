/*
 * Gson response model holding an optional list of BrariTorInfo entries and an optional newFileID.
 */
package app.braritor

import com.google.gson.annotations.SerializedName

data class BrariTorV2Resp(
    @SerializedName("brariTorInfoList")
    val brariTorInfoList: List<BrariTorInfo>? = null, // 可能为空
    @SerializedName("newFileID")
    val newFileID: String? = null,
) {
    /**
     * Can be null, so callers must handle it.
     */
    val brariTorInfoListValue: List<BrariTorInfo>? get() = brariTorInfoList
}
