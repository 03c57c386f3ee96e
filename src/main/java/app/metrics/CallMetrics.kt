package app.metrics

import app.dns.isTrackedAddress
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The timings and outcome of one HTTP call, as NetworkMetricsBuilder recorded them; a phase that
 * never ran has zero start and end times and a zero duration.
 */
data class CallMetrics(
    val requestId: String,
    val url: String,
    val method: String,
    val startTime: Long,
    val endTime: Long,
    val dnsStartTime: Long,
    val dnsEndTime: Long,
    val addresses: List<InetAddress>,
    val connectStartTime: Long,
    val connectEndTime: Long,
    val remoteAddress: InetSocketAddress?,
    val tlsStartTime: Long,
    val tlsEndTime: Long,
    val sendStartTime: Long,
    val sendEndTime: Long,
    val sendBodyEndTime: Long,
    val sendHeaderEndTime: Long,
    val receiveStartTime: Long,
    val receiveHeaderEndTime: Long,
    val receiveBodyStartTime: Long,
    val receiveEndTime: Long,
    val serverStatusCode: Int,
    val serverStartTime: Long,
    val serverEndTime: Long,
    val exception: Exception?,
    val errorMessage: String?,
    val statusCode: Int,
    val bodyType: String,
    val protocol: String,
    val proxyInfo: String,
    val fromCache: Boolean
) {
    /**
     * Each duration is worked out from the stored times on every read; none is stored.
     */
    val totalDuration: Long get() = duration(startTime, endTime)
    val dnsDuration: Long get() = duration(dnsStartTime, dnsEndTime)
    val connectDuration: Long get() = duration(connectStartTime, connectEndTime)
    val tlsDuration: Long get() = duration(tlsStartTime, tlsEndTime)
    /**
     * Send ends at the latest of its three end times. Example: start 100, header end 110 and body
     * end 180 give 80.
     */
    val sendDuration: Long get() = duration(sendStartTime, maxOf(sendEndTime, sendHeaderEndTime, sendBodyEndTime))
    val receiveDuration: Long get() = duration(receiveStartTime, receiveEndTime)
    val serverDuration: Long get() = duration(serverStartTime, serverEndTime)

    /**
     * Whether the call connected to an address that the HTTP DNS supplied.
     */
    fun usedIp(): Boolean = remoteAddress?.address?.isTrackedAddress() == true

    /**
     * Phase durations in milliseconds, keyed by phase.
     */
    fun getCostMap(): Map<String, Long> = linkedMapOf(
        "total" to totalDuration,
        "dns" to dnsDuration,
        "connect" to connectDuration,
        "tls" to tlsDuration,
        "send" to sendDuration,
        "server" to serverDuration,
        "receive" to receiveDuration
    )

    /**
     * The metrics as event parameters of the HTTP result event.
     */
    fun toEventParams(): Map<String, Any?> = linkedMapOf(
        "total_duration" to totalDuration,
        "dns_duration" to dnsDuration,
        "connect_duration" to connectDuration,
        "tls_duration" to tlsDuration,
        "send_duration" to sendDuration,
        "server_duration" to serverDuration,
        "receive_duration" to receiveDuration,
        "remote_address" to remoteAddress?.let { "${it.address?.hostAddress}:${it.port}" },
        "protocol" to protocol,
        "status_code" to statusCode,
        "proxy" to proxyInfo,
        "from_cache" to fromCache
    )

    /**
     * A zero start (the phase never ran) or an end before the start gives 0, never a negative.
     * Example: 100 and 150 give 50, while 0 and 150 give 0.
     */
    private fun duration(start: Long, end: Long): Long = if (start > 0 && end >= start) end - start else 0L
}
