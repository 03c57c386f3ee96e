/*
 * Merges the live lookup results with the manager's cached addresses, with live results first. A
 * live lookup failure is held back. It is rethrown only when neither source produced an address,
 * so cached entries alone can still answer.
 */
package dns.strategy

import app.dns.HttpDnsManager
import java.net.InetAddress
import java.net.UnknownHostException

class HttpDnsMergedStrategy : DnsStrategy {
    override fun lookup(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress> {
        val addresses = mutableListOf<InetAddress>()
        var systemError: UnknownHostException? = null

        try {
            addresses.addAll(httpDnsManager.lookupAddresses(hostname))
        } catch (e: UnknownHostException) {
            systemError = e
        }

        addCachedAddresses(hostname, httpDnsManager, addresses)

        if (addresses.isEmpty()) {
            // The kept lookup error is preferred so that its cause survives. A generic error is
            // raised only when the lookup succeeded empty and no cache entry matched.
            throw systemError ?: UnknownHostException("No IP addresses found for $hostname")
        }

        return addresses
    }
}
