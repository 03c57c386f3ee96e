/*
 * Records per-call network timings for OkHttp: each lifecycle callback looks up the call's builder
 * in MetricsManager and stamps wall-clock times for DNS, TCP connect, TLS, request send and
 * response receive, plus address, proxy, protocol, TLS version, status code, cookies and response
 * size. When no builder is registered for the call (startTracking not yet run, or removeTracking
 * already run), a handler only logs, and connectStart still reports. Start and end handlers write
 * separate fields of the same builder, so a duration read back through build() is only meaningful
 * once both have fired. Connect start and end are also sent to the analytics reporting functions.
 */
package app.metrics

import analytics.reportConnectEnd
import analytics.reportConnectStart
import app.dns.HttpDnsManager
import app.dns.isTrackedAddress
import network.sdk.Logger2
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Holds no per-call state of its own; everything per call goes through MetricsManager, keyed by
 * the call.
 */
internal class MetricsEventListener(@JvmField val httpDnsManager: HttpDnsManager? = null) : EventListener() {

    companion object {
        const val TAG = "MetricsEventListener"
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)

        // The TLS version is stored by its Java name; a null handshake stores an empty string.
        // build() is used here only to read tlsDuration for the log.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setTlsTimes(
                end = endTime
            )
            // 提取 TLS 版本（如 "TLSv1.3"）
            val tlsVersion = handshake?.tlsVersion?.javaName ?: ""
            metricsBuilder.setResponseInfo(
                tlsProtocol = tlsVersion
            )

            val metrics = metricsBuilder.build()
            Logger2.getInstance().debug(TAG, "secureConnectEnd, duration: ${metrics.tlsDuration}ms, tlsVersion: ${handshake?.tlsVersion}")
        }
    }

    /**
     * Stamps the TLS start that secureConnectEnd's tlsDuration is measured from; the log line is
     * written even for untracked calls.
     */
    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            metricsBuilder.setTlsTimes(
                start = System.currentTimeMillis()
            )
        }
        Logger2.getInstance().debug(TAG, "secureConnectStart")
    }

    /**
     * Returns null for a direct connection, so callers set proxy info only when a proxy was used;
     * otherwise it joins the proxy type name with the address's toString.
     */
    fun describeProxy(proxy: Proxy): String? = if (proxy.type() == Proxy.Type.DIRECT) null
    else "Type:${proxy.type().name}-address:${proxy.address()?.toString()}"

    fun formatAddress(address: InetSocketAddress): String {
        return "${address.address.hostAddress}:${address.port}"
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        Logger2.getInstance().debug(TAG, "callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        Logger2.getInstance().debug(TAG, "callFailed exception:${ioe.message}")
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        Logger2.getInstance().debug(TAG, "callStart: ${call.request().method} ${call.request().url}")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        // Finishes a fresh TCP connect: the end time pairs with connectStart's start to give
        // connectDuration. The reportConnectEnd call sends that duration with the formatted remote
        // address.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setConnectInfo(
                end = endTime,
                address = inetSocketAddress
            )
            // 设置代理信息
            describeProxy(proxy)?.let { proxy ->
                metricsBuilder.setProxyInfo(proxy)
            }

            // 判断是否使用配置的 IP
            val usedConfiguredIp = inetSocketAddress.address.isTrackedAddress()

            // statusCode 0 is written on a fresh connect, while the reuse branch of
            // connectionAcquired writes 1. A null protocol is stored as "", and connectionAcquired
            // later treats that as protocol not yet known.
            metricsBuilder.setResponseInfo(statusCode = 0, protocol = protocol?.toString() ?: "", ipFromCache = usedConfiguredIp)

            val metrics = metricsBuilder.build()
            val connectDuration = metrics.connectDuration
            Logger2.getInstance().debug(TAG, "connectEnd: $inetSocketAddress, duration: ${connectDuration}ms, protocol: $protocol, proxy: $proxy, ipConfigured: $usedConfiguredIp")
            // 埋点上报
            reportConnectEnd(
                request = call.request(),
                proxy = describeProxy(proxy),
                remoteAddress = formatAddress(inetSocketAddress),
                duration = connectDuration
            )
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // Stores the proxy and the exception but stamps no connect end time.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            describeProxy(proxy)?.let { proxy ->
                metricsBuilder.setProxyInfo(proxy)
            }
            metricsBuilder.setError(ioe, ioe.message)
        }
        // Logged at error level whether or not the call is tracked.
        Logger2.getInstance().error(TAG, "connectFailed: $inetSocketAddress, proxy: $proxy, exception: ${ioe.message}")

    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        // The address is recorded here already, so connectionAcquired only fills it when it is
        // still missing. reportConnectStart runs even for untracked calls.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            metricsBuilder.setConnectInfo(
                start = System.currentTimeMillis(),
                address = inetSocketAddress
            )
            describeProxy(proxy)?.let { proxy ->
                metricsBuilder.setProxyInfo(proxy)
            }
        }
        reportConnectStart(
            request = call.request(),
            proxy = describeProxy(proxy)
        )
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

        // A pooled connection fires no DNS or connect events, so this is the one place where
        // address, protocol and proxy get recorded for it.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val socket = connection.socket()
            val route = connection.route()
            val now = System.currentTimeMillis()
            val cm = metricsBuilder.build()
            val snapshot = cm.connectStartTime
            // 连接起止时间都未记录，说明没有经过 connect 阶段，即复用连接
            val isReused = snapshot == 0L && cm.connectEndTime == 0L
            val remoteSocket = socket.remoteSocketAddress
            val remoteAddress = if (remoteSocket is InetSocketAddress) remoteSocket else null

            val protocol = connection.protocol()

            // 判断是否使用配置的 IP
            val usedConfiguredIp = remoteAddress?.address?.isTrackedAddress() ?: false

            // For a reused connection, start and end are both set to the acquire time, so
            // connectDuration comes out as 0 ms.
            if (isReused) {
                // 复用连接：不产生 connect 事件，使用 connectionAcquired 时刻作为连接时间
                Logger2.getInstance().debug(TAG, "connectionAcquired: connection reused detected")
                if (remoteAddress != null) {
                    metricsBuilder.setConnectInfo(address = remoteAddress)
                    metricsBuilder.setConnectInfo(start = now, end = now)
                }
                // statusCode 1 here marks a reused connection, in contrast to the 0 written by
                // connectEnd.
                metricsBuilder.setResponseInfo(
                    statusCode = 1,
                    protocol = protocol.toString(),
                    ipFromCache = usedConfiguredIp
                )
                describeProxy(route.proxy)?.let { metricsBuilder.setProxyInfo(it) }
                Logger2.getInstance().debug(TAG, "connectionAcquired: reused connection - address: ${remoteAddress?.let { formatAddress(it) }}, protocol: $protocol, ipConfigured: $usedConfiguredIp")
            } else {
                // 新连接：地址或协议尚未记录时补上
                if (cm.remoteAddress == null && remoteAddress != null) {
                    metricsBuilder.setConnectInfo(address = remoteAddress)
                    Logger2.getInstance().debug(TAG, "connectionAcquired: new connection - set address: ${formatAddress(remoteAddress)}")
                }

                // This is true when connectEnd had a null protocol and stored "". Example:
                // protocol "" with connection protocol h2 stores "h2" together with ipFromCache.
                val protocolValID = cm.protocol.isEmpty()

                if (protocolValID) {
                    metricsBuilder.setResponseInfo(
                        protocol = protocol.toString(),
                        ipFromCache = usedConfiguredIp
                    )
                    Logger2.getInstance().debug(TAG, "connectionAcquired: new connection - set protocol: $protocol, ipConfigured: $usedConfiguredIp")
                } else if (usedConfiguredIp != cm.fromCache) {
                    metricsBuilder.setResponseInfo(ipFromCache = usedConfiguredIp)
                }
            }
        }
        // Logged for every call, tracked or not.
        Logger2.getInstance().debug(TAG, "connectionAcquired: protocol=${connection.protocol()}")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        Logger2.getInstance().debug(TAG, "connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)

        // The resolved address list is stored together with the end time; dnsStart supplies the
        // start.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setResolveInfo(
                end = endTime,
                ipAddresses = inetAddressList
            )
            Logger2.getInstance().debug(TAG, "dnsEnd: $domainName, size: ${inetAddressList.size}")
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val startTime = System.currentTimeMillis()
            metricsBuilder.setResolveInfo(
                start = startTime
            )
            Logger2.getInstance().debug(TAG, "dnsStart: $domainName")
        }
    }

    /**
     * Request body start and end frame the upload time; they fire only for requests that send a
     * body.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setSendTimes(
                bodyEnd = endTime
            )
        }
        Logger2.getInstance().debug(TAG, "requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val startTime = System.currentTimeMillis()
            metricsBuilder.setSendTimes(
                bodyStart = startTime
            )
        }
        Logger2.getInstance().debug(TAG, "requestBodyStart")
    }

    /**
     * Header write start and end time the request-line and header send.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setSendTimes(
                headersEnd = endTime
            )

        }
        Logger2.getInstance().debug(TAG, "requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val startTime = System.currentTimeMillis()
            metricsBuilder.setSendTimes(
                headersStart = startTime
            )
        }
        Logger2.getInstance().debug(TAG, "requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)

        // byteCount, the number of response body bytes OkHttp reports for the call, is stored as
        // responseSize.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setReceiveTimes(
                bodyEnd = endTime
            )
            metricsBuilder.setServerInfo(responseSize = byteCount)
        }
        Logger2.getInstance().debug(TAG, "responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val startTime = System.currentTimeMillis()
            metricsBuilder.setReceiveTimes(
                bodyStart = startTime
            )
        }
        Logger2.getInstance().debug(TAG, "responseBodyStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)

        // The HTTP status and every Set-Cookie header value are captured here, once response
        // headers have arrived.
        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val endTime = System.currentTimeMillis()
            metricsBuilder.setReceiveTimes(
                headersEnd = endTime
            )

            metricsBuilder.setServerInfo(
                statusCode = response.code,
                responseCookies = response.headers("Set-Cookie")
            )
        }

        Logger2.getInstance().debug(TAG, "responseHeadersEnd")
    }

    /**
     * Stamps the start of header receipt, which OkHttp fires after the request has been written,
     * so the time from send to this point covers the server's wait.
     */
    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)

        MetricsManager.getMetricsBuilder(call)?.let { metricsBuilder ->
            val startTime = System.currentTimeMillis()
            metricsBuilder.setReceiveTimes(
                headersStart = startTime
            )
        }
        Logger2.getInstance().debug(TAG, "responseHeadersStart")
    }
}
