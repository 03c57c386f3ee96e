package offline

import com.google.gson.annotations.SerializedName

/**
 * 本地保存的离线包配置：包名到当前生效的离线包信息，以 JSON 存入 KamaSettings 的存储。
 */
data class OfflineConfig(
    @SerializedName("bundles") val bundles: Map<String, PelreLorInfo>? = null
)
