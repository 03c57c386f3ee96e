package network

import app.network.client.DnsConfig
import app.network.client.DnsMode

/**
 * Addresses of hosts kept in the app, used when looking a host up fails: [mode] names the
 * [DnsMode] ("close", "use_ip" or "fallback_ip") and [hostIpMap] the addresses of each host.
 */
class FallbackIpConfig(
    val mode: String,
    override val hostIpMap: Map<String, List<String>>,
) : DnsConfig {
    override val strategy: DnsMode
        get() = when (mode) {
            "use_ip" -> DnsMode.USE_IP
            "fallback_ip" -> DnsMode.FALLBACK_IP
            else -> DnsMode.CLOSE
        }
}
