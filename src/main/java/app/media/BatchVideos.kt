/*
 * Gson model for one batch of generated assets, with its id, creation time, type codes and asset
 * list.
 */
package app.media

import com.google.gson.annotations.SerializedName

/**
 * The JSON key batchType is read into generatorType.
 */
data class BatchVideos(
    @SerializedName("batchID")
    val batchID: String = "",
    @SerializedName("batchCreateTime")
    val batchCreateTime: Long = 0,
    @SerializedName("batchType")
    val generatorType: Int = 0,
    @SerializedName("createType")
    val createType: Int = 0,
    @SerializedName("assets")
    val assets: List<GenerateAssetBean> = emptyList()
)
