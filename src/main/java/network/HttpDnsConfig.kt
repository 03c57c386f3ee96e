package network

import com.google.gson.annotations.SerializedName

/**
 * The app setting "app_httpdns_config": whether hosts are looked up over HTTP DNS, and which.
 * The defaults leave HTTP DNS off.
 */
data class HttpDnsConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("mode")
    val mode: Int = 0,
    @SerializedName("hosts")
    val hosts: List<String> = emptyList(),
)
