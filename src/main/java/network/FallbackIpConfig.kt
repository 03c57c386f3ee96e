package network

/**
 * The addresses of hosts kept in the app, used as the [HttpDnsConfig] when the setting has none.
 */
class FallbackIpConfig(
    mode: String,
    hostIpMap: Map<String, List<String>>,
) : HttpDnsConfig(mode, hostIpMap)
