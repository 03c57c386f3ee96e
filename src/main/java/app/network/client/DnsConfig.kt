package app.network.client

/**
 * The configured addresses of hosts and the [DnsMode] to look them up with.
 */
interface DnsConfig {
    /** Host (optionally with its scheme) to its IPv4 addresses. */
    val hostIpMap: Map<String, List<String>>
    /**
     * Decides how hostIpMap takes part in lookups.
     */
    val strategy: DnsMode
}
