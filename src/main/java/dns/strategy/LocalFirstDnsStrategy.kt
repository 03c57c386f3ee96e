/*
 * Puts the manager's cached addresses first, then appends the custom-or-system lookup results. A
 * lookup failure is ignored when the cache already supplied addresses; otherwise it is rethrown.
 */
package dns.strategy

import app.dns.HttpDnsManager
import java.net.InetAddress
import java.net.UnknownHostException

class LocalFirstDnsStrategy : DnsStrategy {
    override fun lookup(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress> {
        val addresses = mutableListOf<InetAddress>()

        addCachedAddresses(hostname, httpDnsManager, addresses)

        try {
            val system = httpDnsManager.lookupAddresses(hostname)
            addresses.addAll(system)
        } catch (e: UnknownHostException) {
            if (addresses.isEmpty()) {
                throw e
            }
        }

        // Can be empty when there is no cache entry and the lookup returns an empty list without
        // throwing.
        return addresses
    }
}
