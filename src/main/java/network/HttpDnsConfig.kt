package network

import app.network.client.DnsConfig
import app.network.client.DnsMode

/**
 * The app setting "app_httpdns_config": [mode] names the [DnsMode] ("close", "use_ip" or
 * "fallback_ip") and [hostIpMap] the addresses kept for each host. The defaults look hosts up by
 * the system only.
 */
open class HttpDnsConfig @JvmOverloads constructor(
    val mode: String = "",
    override val hostIpMap: Map<String, List<String>> = emptyMap(),
) : DnsConfig {
    /**
     * Matching is exact and case-sensitive; any other mode, including "USE_IP", gives CLOSE.
     */
    override val strategy: DnsMode
        get() = when (mode) {
            "use_ip" -> DnsMode.USE_IP
            "fallback_ip" -> DnsMode.FALLBACK_IP
            else -> DnsMode.CLOSE
        }
}
