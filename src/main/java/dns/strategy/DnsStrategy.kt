package dns.strategy

import app.dns.HttpDnsManager
import java.net.InetAddress

/**
 * One way of looking up a host's addresses with the configured ones of [HttpDnsManager].
 */
interface DnsStrategy {
    /**
     * The manager is passed on every call, not held by the strategy.
     */
    fun lookup(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress>
}
