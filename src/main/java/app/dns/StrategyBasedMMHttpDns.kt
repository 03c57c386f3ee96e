package app.dns

import app.network.client.DnsMode
import dns.strategy.DnsStrategy
import dns.strategy.HttpDnsMergedStrategy
import dns.strategy.HttpDnsOnlyStrategy
import dns.strategy.LocalFirstDnsStrategy
import network.sdk.Logger2
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Strategy-based HTTP DNS resolver
 * Uses different DNS resolution strategies based on the manager's DnsMode
 */
internal class StrategyBasedMMHttpDns(
    private val httpDnsManager: HttpDnsManager,
) : Dns {
    
    // Strategy implementations
    private val strategyHandlers: Map<DnsMode, DnsStrategy> = mapOf(
        DnsMode.CLOSE to HttpDnsOnlyStrategy(),
        DnsMode.USE_IP to LocalFirstDnsStrategy(),
        DnsMode.FALLBACK_IP to HttpDnsMergedStrategy()
    )
    
    /**
     * Unknown modes fall back to the CLOSE handler, which the map always contains, so the !!
     * cannot fail.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        Logger2.getInstance().debug(TAG, "lookup called for hostname: $hostname, strategy: ${httpDnsManager.strategy}")
        
        // Get the appropriate strategy handler
        val strategy = strategyHandlers[httpDnsManager.strategy] ?: strategyHandlers[DnsMode.CLOSE]!!
        
        // Delegate to the strategy handler
        return strategy.lookup(hostname, httpDnsManager)
    }
    
    companion object {
        private const val TAG = "StrategyBasedMMHttpDns"
    }
}
