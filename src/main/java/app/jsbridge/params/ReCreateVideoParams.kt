package app.jsbridge.params

import app.media.GenerateAssetBean
import com.google.gson.annotations.SerializedName

/**
 * reCreateVideo 的参数：要再次生成的资产。
 */
data class ReCreateVideoParams(
    @SerializedName("asset")
    val asset: GenerateAssetBean? = null
)
