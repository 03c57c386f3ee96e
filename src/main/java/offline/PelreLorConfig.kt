package offline

import com.google.gson.annotations.SerializedName

/**
 * assets 中 bundles_config.json 的内容：随安装包打入的各离线包信息。
 */
data class PelreLorConfig(
    @SerializedName("bundles") val bundles: List<PelreLorInfo>? = null
)
