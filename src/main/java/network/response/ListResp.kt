/*
 * The list form of the same envelope: success needs code 0, and an empty message reads as null.
 */
package network.response

import com.google.gson.annotations.SerializedName

/**
 * 列表返回：{ statusInfo: StatusInfo, data: [T] | null }
 */
data class ListResp<T>(
    @SerializedName("statusInfo") val statusInfo: StatusInfo? = null,
    @SerializedName("data") val data: List<T>? = null
) {
    /** 是否业务成功（code == 0） */
    val isSuccess: Boolean get() = statusInfo?.code == 0
    val message: String? get() = statusInfo?.message?.takeIf { it.isNotEmpty() }
}
