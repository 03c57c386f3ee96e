/*
 * Keeps a list of candidate IPs for each host, each with a mutable status, and picks which IP a
 * request should use. createFromProvider builds it from a DnsConfig, and every IP starts as
 * UNTRIED. requestWithFallback tries SUCCESS IPs first, then UNTRIED ones, and records each
 * outcome back into the shared IpStatusInfo objects. Reads and per-host resets go through one lock
 * object per host from lockMap. The reset methods return IPs to UNTRIED so they can be tried
 * again.
 */
package app.dns

import analytics.reportHostFallback
import app.network.client.DnsConfig
import app.network.client.DnsMode
import network.sdk.Logger2
import okhttp3.Response
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * hostIpMap is read-only, but its IpStatusInfo entries are not; status changes happen in place and
 * every method sees them.
 */
class HttpDnsManager(
    val strategy: DnsMode,
    val hostIpMap: Map<String, List<IpStatusInfo>>
) {
    /**
     * Holds one lock object per host, created on first use by getOrPut, so all callers for the
     * same host synchronize on the same object. Entries are never removed, and unknown hosts also
     * get one.
     */
    private val lockMap = ConcurrentHashMap<String, Any>()

    /** The same as [hostIpMap]. */
    val resolvedIps: Map<String, List<IpStatusInfo>> get() = hostIpMap

    // Optional custom resolver mapping a host to its addresses
    var customResolver: ((host: String) -> List<InetAddress>)? = null

    companion object {
        const val TAG = "HttpDnsManager"

        /**
         * Creates an HttpDnsManager from a DnsConfig
         */
        /** The same as [createFromProvider]. */
        @JvmStatic
        fun getNewInstance(dnsProvider: DnsConfig): HttpDnsManager = createFromProvider(dnsProvider)

        @JvmStatic
        fun createFromProvider(provider: DnsConfig): HttpDnsManager {
            val hostIpMapOriginal = provider.hostIpMap

            // Preprocess host keys to remove "https://" and "http://" prefixes
            val hostIpMap = hostIpMapOriginal.mapKeys { (key, _) ->
                key.removePrefix("https://").removePrefix("http://")
            }.mapValues { (_, ips) ->
                ips.map { IpStatusInfo(it) }.toMutableList()
            }
            return HttpDnsManager(provider.strategy, hostIpMap)
        }
    }

    init {
        // In USE_IP mode, each configured host is reported once, when the manager is built.
        if (strategy == DnsMode.USE_IP) {
            hostIpMap.keys.forEach { host ->
                reportHostFallback(host)
            }
        }
    }

    /**
     * Across all hosts, FAILED IPs go back to UNTRIED and SUCCESS IPs keep their status.
     */
    fun resetFailedIps() {
        hostIpMap.values.forEach { ipList ->
            ipList.forEach { ip ->
                if (ip.status == HostStatus.FAILED) {
                    ip.status = HostStatus.UNTRIED
                }
            }
        }
    }

    fun getIpAddresses(host: String): List<String> {
        synchronized(lockMap.getOrPut(host) { Any() }) {
            return hostIpMap[host]?.map { it.ip } ?: emptyList()
        }
    }

    fun describeHost(host: String): String {
        synchronized(lockMap.getOrPut(host) { Any() }) {
            val ipList = hostIpMap[host] ?: return "Host: $host not found"
            val successIps = ipList.filter { it.status == HostStatus.SUCCESS }.map { it.ip }
            val failedIps = ipList.filter { it.status == HostStatus.FAILED }.map { it.ip }
            val untriedIps = ipList.filter { it.status == HostStatus.UNTRIED }.map { it.ip }
            return """
                Host: $host
                Success IPs: $successIps
                Failed IPs: $failedIps  
                Untried IPs: $untriedIps
            """.trimIndent()
        }
    }

    /**
     * True while any IP is SUCCESS or UNTRIED, the statuses that requestWithFallback will try.
     */
    fun hasUsableIp(host: String): Boolean {
        synchronized(lockMap.getOrPut(host) { Any() }) {
            val ipList = hostIpMap[host] ?: return false
            return ipList.any { it.status == HostStatus.SUCCESS || it.status == HostStatus.UNTRIED }
        }
    }

    fun containsIp(host: String, ip: String): Boolean {
        synchronized(lockMap.getOrPut(host) { Any() }) {
            return hostIpMap[host]?.any { it.ip == ip } ?: false
        }
    }

    fun resetAllIps() {
        hostIpMap.values.forEach { ipList ->
            ipList.forEach { ip ->
                ip.status = HostStatus.UNTRIED
            }
        }
    }

    fun resetAllIpsForHost(host: String) {
        synchronized(lockMap.getOrPut(host) { Any() }) {
            hostIpMap[host]?.forEach { ip ->
                ip.status = HostStatus.UNTRIED
            }
        }
    }

    fun resetFailedIpsForHost(host: String) {
        synchronized(lockMap.getOrPut(host) { Any() }) {
            hostIpMap[host]?.forEach { ip ->
                if (ip.status == HostStatus.FAILED) {
                    ip.status = HostStatus.UNTRIED
                }
            }
        }
    }

    /**
     * Calls block with one IP at a time while holding the host lock, so requests for the same host
     * run one after another. Returns null if the host is unknown, has no IPs, has only FAILED IPs,
     * or every attempt fails. A successful response is returned still open, and the caller must
     * close it.
     */
    fun requestWithFallback(
        host: String,
        block: (ip: String) -> Response
    ): Response? {
        val ipList = hostIpMap[host] ?: return null
        if (ipList.isEmpty()) {
            return null
        }
        synchronized(lockMap.getOrPut(host) { Any() }) {
            val hasAvailableIp = ipList.any { it.status != HostStatus.FAILED }
            if (!hasAvailableIp) {
                return null;
            }

            // First priority: Try SUCCESS IPs
            val successIps = ipList.filter { it.status == HostStatus.SUCCESS }.shuffled().toMutableList()
            for (ipInfo in successIps) {
                try {
                    val response = block(ipInfo.ip)
                    if (response.isSuccessful) {
                        return response
                    }
                    response.close()
                    // A SUCCESS IP that fails once is demoted and is not used again until a reset.
                    ipInfo.status = HostStatus.FAILED
                } catch (e: Exception) {
                    // Exceptions from block are logged and swallowed, and the IP is marked FAILED.
                    Logger2.getInstance().error(TAG, "try SUCCESS IP request failed:" + e.message)
                    ipInfo.status = HostStatus.FAILED
                }
            }

            // Second priority: Try UNTRIED IPs
            val untriedIps = ipList.filter { it.status == HostStatus.UNTRIED }.shuffled().toMutableList()
            for (ipInfo in untriedIps) {
                try {
                    val response = block(ipInfo.ip)
                    if (response.isSuccessful) {
                        ipInfo.status = HostStatus.SUCCESS
                        return response
                    } else {
                        response.close()
                        ipInfo.status = HostStatus.FAILED
                    }
                } catch (e: Exception) {
                    Logger2.getInstance().error(TAG, "try UNTRIED IP request failed:" + e.message)
                    ipInfo.status = HostStatus.FAILED
                }
            }
            // At this point every IP tried is FAILED, so hasUsableIp returns false until a reset.
            return null;
        }
    }
}
