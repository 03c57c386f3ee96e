/*
 * Builds parameter maps for the HTTP request lifecycle: start, connection start and end, result,
 * and host fallback. Each map is reported under one of the fixed event names below. Every function
 * except reportHostFallback goes through EventSender, so those events are sampled, while host
 * fallback goes straight to the reporter. The request-based events take host and encoded path from
 * the OkHttp request URL.
 */
package analytics

import app.network.client.DnsMode
import app.metrics.CallMetrics
import okhttp3.Request
import okhttp3.Response
import network.sdk.Logger2

const val HTTP_START_EVENT = "rd_http_start"

const val HTTP_RESULT_EVENT = "rd_http_result"

const val HOST_FALLBACK_EVENT = "rd_host_fallback"

const val CONNECT_START_EVENT = "rd_connect_start"

const val CONNECT_END_EVENT = "rd_connect_end"

fun reportConnectEnd(
    request: Request,
    proxy: String? = null,
    remoteAddress: String,
    duration: Long
) {
    // rd_connect_end
    val event = HashMap<String, Any?>()
    event["host"] = request.url.host
    event["path"] = request.url.encodedPath
    event["proxy"] = proxy
    event["remote_address"] = remoteAddress
    event["duration"] = duration

    EventSender.send(CONNECT_END_EVENT, event)
}

fun reportConnectStart(
    request: Request,
    proxy: String? = null
) {
    val event = HashMap<String, Any?>()
    event["host"] = request.url.host
    event["path"] = request.url.encodedPath
    event["proxy"] = proxy

    EventSender.send(CONNECT_START_EVENT, event)
}

fun reportHostFallback(
    host: String
) {
    val event = HashMap<String, Any?>()
    event["reason"] = "3"
    event["host"] = host

    // Sent directly, without the sampling applied by EventSender
    Logger2.eventReporter().sendEvent(HOST_FALLBACK_EVENT, event)
}

/**
 * use_ip is "1" when the DNS mode asked for IP or the metrics say an IP was used, else "2". result
 * is success only with no exception and a 2xx response, so a 500 response with no exception is
 * still a failure. error_msg prefers the exception message over the response message.
 */
fun reportHttpResult(
    request: Request,
    duration: Long,
    getDnsModeParam: DnsMode?,
    response: Response?,
    callMetrics: CallMetrics?,
    exception: Exception?
) {
    // rd_http_result
    val event = hashMapOf<String, Any?>(
        "host" to request.url.host,
        "path" to request.url.encodedPath,
        "use_ip" to if (getDnsModeParam == DnsMode.USE_IP || callMetrics?.usedIp() == true) "1" else "2",
        "result" to if (exception == null && response != null && response.isSuccessful) "success" else "failure",
        "error_code" to response?.code,
        "error_msg" to (exception?.message ?: response?.message),
        "duration" to duration,
        "trace_id" to response?.header("trace_id"),
        "exception_type" to exception?.let { it::class.java.name }
    )
    // Metric params are merged after the base keys, so a same-named key from toEventParams
    // overwrites the value set above.
    if (callMetrics != null) {
        event.putAll(callMetrics.toEventParams())

    }

    EventSender.send(HTTP_RESULT_EVENT, event)
}

/**
 * This takes no call metrics, so use_ip here reflects only the requested DNS mode.
 */
fun reportHttpStart(
    request: Request,
    getDnsModeParam: DnsMode?
) {
    // rd_http_start
    val event = hashMapOf<String, Any?>(
        "host" to request.url.host,
        "path" to request.url.encodedPath,
        "use_ip" to if (getDnsModeParam == DnsMode.USE_IP) "1" else "2"
    )

    EventSender.send(HTTP_START_EVENT, event)
}
