/*
 * Holds a Gson-mapped response envelope plus an error that can be set after parsing; the other
 * getters only re-expose statusInfo, data and error.
 */
package network.response

import com.google.gson.annotations.SerializedName

/**
 * 通用返回：{ statusInfo: StatusInfo, data: T? }
 */
data class BaseResp<T>(
    @SerializedName("statusInfo") val statusInfo: StatusInfo? = null,
    @SerializedName("data") val data: T? = null
) {
    var error: Throwable? = null
    /**
     * A null statusInfo or null code gives false.
     */
    val isSuccess: Boolean get() = statusInfo?.code == 0
    val message: String? get() = statusInfo?.message?.takeIf { it.isNotEmpty() }
    val info: StatusInfo? get() = statusInfo
    val payload: T? get() = data
    val exception: Throwable? get() = error
    fun setException(e: Throwable?) {
        error = e
    }
}
