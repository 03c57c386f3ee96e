/*
 * Remembers addresses marked as configured IPs, keyed only by their hashCode, in a synchronized
 * map capped at 50 entries. markConfigured adds an entry, and isTracked or isNotTracked check
 * whether one is present.
 */
package app.dns

import network.sdk.Logger2
import java.net.InetAddress
import java.util.Collections

/**
 * A synchronized cache for tracking InetAddresses with configured IPs.
 * This ensures that custom configured IPs can be identified later.
 */
object InetAddressTracker {
    private const val CACHE_MAX_SIZE = 50

    /**
     * The map is in access order, and removeEldestEntry drops the least recently used entry once
     * the 51st distinct hash is put. Values are always null because only keys matter.
     */
    private val configuredAddressMap = Collections.synchronizedMap(
        object : LinkedHashMap<Int, Any?>(
            16, 0.75f, true
        ) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, Any?>?): Boolean {
                return size > CACHE_MAX_SIZE
            }
        }
    )

    fun isTracked(address: InetAddress): Boolean {
        val hash = address.hashCode()
        return configuredAddressMap.containsKey(hash)
    }

    fun isNotTracked(address: InetAddress): Boolean {
        val hash = address.hashCode()
        return !configuredAddressMap.containsKey(hash)
    }

    fun markConfigured(address: InetAddress, originalHost: String) {
        val hash = address.hashCode()
        configuredAddressMap[hash] = null
        Logger2.getInstance().debug(
            "InetAddressTracker",
            "Marked configured IP: ${address.hostAddress} (hashCode: $hash), host: $originalHost"
        )
    }
}
