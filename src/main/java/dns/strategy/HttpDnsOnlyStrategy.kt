/*
 * Resolves only through the custom-or-system lookup, ignoring cached addresses; lookup errors
 * propagate unchanged.
 */
package dns.strategy

import app.dns.HttpDnsManager
import java.net.InetAddress

class HttpDnsOnlyStrategy : DnsStrategy {
    override fun lookup(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress> {
        return httpDnsManager.lookupAddresses(hostname)
    }
}
