/*
 * Holds two helpers that the DNS strategies share. The first tries the manager's custom resolver
 * and falls back to the system resolver when that resolver is absent or returns null. The second
 * turns the manager's cached IPv4 strings into addresses, registers each one with the tracker, and
 * appends them to the caller's list.
 */
package dns.strategy

import app.dns.HttpDnsManager
import app.dns.InetAddressTracker
import java.net.InetAddress
import okhttp3.Dns

internal fun HttpDnsManager.lookupAddresses(hostname: String): List<InetAddress> {
    // An empty list returned here is still returned as-is; only null falls through to the system
    // lookup.
    val custom = customResolver?.invoke(hostname)
    if (custom != null) {
        return custom
    }
    return Dns.SYSTEM.lookup(hostname)
}

internal fun addCachedAddresses(
    hostname: String,
    manager: HttpDnsManager,
    addresses: MutableList<InetAddress>
) {
    // Cached entries hold dotted IPv4 strings; nothing is added when the host has no entry
    val infos = manager.resolvedIps[hostname] ?: return
    val cached = infos.map { it.ip }.map { ip ->
        val bytes = ip.split(".").map { it.toInt().toByte() }.toByteArray()
        InetAddress.getByAddress(hostname, bytes)
    }
    cached.forEach { InetAddressTracker.markConfigured(it, hostname) }
    addresses.addAll(cached)
}
