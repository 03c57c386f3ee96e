/*
 * Collects the timings, addresses and outcome of one network call in mutable fields, then turns
 * them into a CallMetrics with build. Most setters write only their non-null arguments and return
 * the same builder, so calls can be chained. Different phases of the call can therefore fill their
 * own fields in separate calls without erasing one another. setRequest, setError and setProxyInfo
 * instead write every argument they get.
 */
package app.metrics

import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Every field has a default, so build works at any point and yields zeros, empty strings or nulls
 * for whatever was never set.
 */
class NetworkMetricsBuilder {
    var requestId: String = ""
    var url: String = ""
    var method: String = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var dnsStartTime: Long = 0
    var dnsEndTime: Long = 0
    var addresses: List<InetAddress> = emptyList()
    var connectStartTime: Long = 0
    var connectEndTime: Long = 0
    /**
     * Stays null until setConnectInfo receives an address.
     */
    var remoteAddress: InetSocketAddress? = null
    var tlsStartTime: Long = 0
    var tlsEndTime: Long = 0
    var sendStartTime: Long = 0
    var sendEndTime: Long = 0
    var sendBodyStartTime: Long = 0
    var sendBodyEndTime: Long = 0
    var sendHeaderEndTime: Long = 0
    var receiveStartTime: Long = 0
    var receiveHeaderEndTime: Long = 0
    var receiveBodyStartTime: Long = 0
    var receiveEndTime: Long = 0
    /**
     * Filled by setServerInfo, separately from statusCode, which setResponseInfo fills; both stay
     * 0 if never set.
     */
    var serverStatusCode = 0
    var serverAddress: String? = null
    var serverStartTime: Long = 0
    var serverEndTime: Long = 0
    var exception: Exception? = null
    var errorMessage: String? = null
    var statusCode = 0
    var bodyType = ""
    var protocol = ""
    /**
     * Null until setProxyInfo is called; build turns null into an empty string.
     */
    var proxyInfo: String? = null
    /**
     * Set from setResponseInfo's ipFromCache argument.
     */
    var fromCache = false
    var tlsProtocol = ""
    var responseCookies: List<String> = emptyList()
    var responseSize: Long = 0

    /**
     * Maps fields by name into a new CallMetrics on each call, so it can be called again after
     * more setters run. proxyInfo is the only value replaced on the way, null becoming "".
     * addresses and exception are passed as the same references.
     */
    fun build(): CallMetrics {
        return CallMetrics(
            requestId = requestId,
            url = url,
            method = method,
            startTime = startTime,
            endTime = endTime,
            dnsStartTime = dnsStartTime,
            dnsEndTime = dnsEndTime,
            addresses = addresses,
            connectStartTime = connectStartTime,
            connectEndTime = connectEndTime,
            remoteAddress = remoteAddress,
            tlsStartTime = tlsStartTime,
            tlsEndTime = tlsEndTime,
            sendStartTime = sendStartTime,
            sendEndTime = sendEndTime,
            sendBodyEndTime = sendBodyEndTime,
            sendHeaderEndTime = sendHeaderEndTime,
            receiveStartTime = receiveStartTime,
            receiveHeaderEndTime = receiveHeaderEndTime,
            receiveBodyStartTime = receiveBodyStartTime,
            receiveEndTime = receiveEndTime,
            serverStatusCode = serverStatusCode,
            serverStartTime = serverStartTime,
            serverEndTime = serverEndTime,
            exception = exception,
            errorMessage = errorMessage,
            statusCode = statusCode,
            bodyType = bodyType,
            protocol = protocol,
            proxyInfo = proxyInfo ?: "",
            fromCache = fromCache
        )
    }

    /**
     * A null argument leaves the stored value alone, so setStartEndTimes(start = 100) followed by
     * setStartEndTimes(end = 250) keeps start 100 and end 250.
     */
    fun setStartEndTimes(
        start: Long? = null,
        end: Long? = null
    ): NetworkMetricsBuilder {
        start?.let { this.startTime = it }
        end?.let { this.endTime = it }
        return this
    }

    /**
     * A null address keeps any remoteAddress set by an earlier call.
     */
    fun setConnectInfo(
        start: Long? = null,
        end: Long? = null,
        address: InetSocketAddress? = null
    ): NetworkMetricsBuilder {
        start?.let { this.connectStartTime = it }
        end?.let { this.connectEndTime = it }
        address?.let { this.remoteAddress = it }
        return this
    }

    /**
     * The statusCode, bodyType and protocol parameters shadow the fields of the same names, which
     * is why the assignments go through this.
     */
    fun setResponseInfo(
        statusCode: Int? = null,
        bodyType: String? = null,
        protocol: String? = null,
        ipFromCache: Boolean? = null,
        tlsProtocol: String? = null
    ): NetworkMetricsBuilder {
        statusCode?.let { this.statusCode = it }
        bodyType?.let { this.bodyType = it }
        protocol?.let { this.protocol = it }
        tlsProtocol?.let { this.tlsProtocol = it }
        ipFromCache?.let {
            this.fromCache = it
        }
        return this
    }


    /**
     * A non-null ipAddresses replaces the whole list rather than adding to it.
     */
    fun setResolveInfo(
        start: Long? = null,
        end: Long? = null,
        ipAddresses: List<InetAddress>? = null
    ): NetworkMetricsBuilder {
        start?.let { this.dnsStartTime = it }
        end?.let { this.dnsEndTime = it }
        ipAddresses?.let { this.addresses = it }
        return this
    }

    /**
     * Unlike most setters, nulls are written too, so setError() with no arguments clears an
     * earlier exception and message.
     */
    fun setError(exception: Exception? = null, errorMessage: String? = null): NetworkMetricsBuilder {
        this.exception = exception
        this.errorMessage = errorMessage
        return this
    }

    /**
     * Takes a non-null string.
     */
    fun setProxyInfo(proxyInfo: String): NetworkMetricsBuilder {
        this.proxyInfo = proxyInfo
        return this
    }

    /**
     * Writes all three values unconditionally, overwriting any earlier request identity.
     */
    fun setRequest(
        id: String,
        url: String,
        method: String
    ) : NetworkMetricsBuilder {
        this.requestId = id
        this.url = url
        this.method = method
        return this
    }

    /**
     * headersStart fills sendStartTime and headersEnd fills sendHeaderEndTime. The parameter order
     * differs from the field order, so named arguments avoid swapped timings.
     */
    fun setSendTimes(
        headersStart: Long? = null,
        bodyStart: Long? = null,
        bodyEnd: Long? = null,
        headersEnd: Long? = null
    ) : NetworkMetricsBuilder{
        headersStart?.let { this.sendStartTime = it }
        bodyStart?.let { this.sendBodyStartTime = it }
        bodyEnd?.let { this.sendBodyEndTime = it }
        headersEnd?.let { this.sendHeaderEndTime = it }
        return this
    }

    /**
     * This statusCode goes to serverStatusCode, not to the statusCode field that setResponseInfo
     * writes.
     */
    fun setServerInfo(
        statusCode: Int? = null,
        address: String? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        responseCookies: List<String>? = null,
        responseSize: Long? = null
    ): NetworkMetricsBuilder {
        statusCode?.let { this.serverStatusCode = it }
        responseCookies?.let { this.responseCookies = it }
        responseSize?.let { this.responseSize = it }
        address?.let { this.serverAddress = it }
        startTime?.let {
            this.serverStartTime = it
        }
        endTime?.let {
            this.serverEndTime = it
        }
        return this
    }

    /**
     * headersStart fills receiveStartTime and bodyEnd fills receiveEndTime; a null argument keeps
     * the earlier value.
     */
    fun setReceiveTimes(
        headersStart: Long? = null,
        headersEnd: Long? = null,
        bodyStart: Long? = null,
        bodyEnd: Long? = null
    ): NetworkMetricsBuilder{
        headersStart?.let { this.receiveStartTime = it }
        headersEnd?.let { this.receiveHeaderEndTime = it }
        bodyStart?.let { this.receiveBodyStartTime = it }
        bodyEnd?.let { this.receiveEndTime = it }
        return this
    }

    /**
     * Same rule as the other timing setters: only non-null arguments overwrite.
     */
    fun setTlsTimes(
        start: Long? = null,
        end: Long? = null
    ): NetworkMetricsBuilder {
        start?.let { this.tlsStartTime = it }
        end?.let { this.tlsEndTime = it }
        return this
    }
}
