package app.network.client

import java.net.InetAddress
import app.network.client.DnsConfig as DnsProvider

/**
 * Holds DNS options collected by the client builder; both values stay null unless set, and nothing
 * here checks them.
 */
class DnsConfig2 {
    /**
     * The [DnsProvider] used to create the client's DNS manager. `null` by default.
     */
    var provider: DnsProvider? = null

    /**
     * A custom resolver for hostnames. It is only applied in debug builds and only when a
     * [provider] is set.
     */
    var mocker: ((String) -> List<InetAddress>)? = null

    /**
     * Overwrites any provider set earlier; the last call wins.
     */
    fun provider(provider: DnsProvider) {
        this.provider = provider
    }

    /**
     * Overwrites any earlier resolver; the builder installs it only when a provider is also set.
     */
    fun mocker(mocker: (String) -> List<InetAddress>) {
        this.mocker = mocker
    }
}
