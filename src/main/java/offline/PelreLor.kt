package offline

import com.google.gson.annotations.SerializedName

/**
 * get_offline_bundle 接口的返回：服务端下发的各离线包最新信息。
 */
data class PelreLor(
    @SerializedName("items") val items: List<PelreLorInfo>? = null
)
