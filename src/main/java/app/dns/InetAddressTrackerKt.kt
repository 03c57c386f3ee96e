package app.dns

import java.net.InetAddress

/**
 * Returns whether this InetAddress has been marked as having configured IPs.
 */
fun InetAddress.isTrackedAddress(): Boolean {
    // Delegates to the shared LRU, so an address can stop being tracked once it is evicted.
    return InetAddressTracker.isTracked(this)
}

fun InetAddress.isNotTrackedAddress(): Boolean {
    return InetAddressTracker.isNotTracked(this)
}
