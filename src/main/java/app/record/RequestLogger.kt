/*
 * Keeps an in-memory log of OkHttp calls as NetworkRecordItem entries, built from either a failure
 * (request plus exception) or a response. Both record paths return at once when the ErrorReporter
 * disables recording, and they build JSON strings through the reporter's Gson. URLs are stored
 * without the reporter's common query parameters, while the query map keeps every parameter. Every
 * entry goes through the synchronized addRecord into a map capped at the 200 newest records.
 */
package app.record

import app.config.ErrorReporter
import app.metrics.CallMetrics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class RequestLogger(private val config: ErrorReporter) {
    /**
     * Built on first access, so the cache exists only once a record is added or the map is read.
     */
    val records: LinkedHashMap<Long, NetworkRecordItem> by lazy { RecordCache() }

    @Synchronized
    fun addRecord(recordItem: NetworkRecordItem) {
        // The key is the insertion time in milliseconds, so a second record added in the same
        // millisecond replaces the first under that key.
        records[System.currentTimeMillis()] = recordItem
    }

    /** Keeps only the newest 200 records, dropping the oldest first. */
    class RecordCache : LinkedHashMap<Long, NetworkRecordItem>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, NetworkRecordItem>?): Boolean {
            // LinkedHashMap calls this after each put, so adding the 201st entry removes the
            // eldest and leaves 200.
            return this.size > 200
        }
    }

    fun recordFailure(request: Request, metrics: CallMetrics?, exception: Exception) {
        if (config.isRecordDisabled()) return;
        try {
            // The map is read before the common parameters are stripped, so it still holds them. A
            // parameter without a value maps to null.
            var queryMap = mutableMapOf<String, String?>()
            var queryParameterNames = request.url.queryParameterNames
            for (name in queryParameterNames) {
                queryMap[name] = request.url.queryParameter(name)
            }

            val httpUrlBuilder = request.url.newBuilder()

            for (s in config.getCommonParams().keys) {
                httpUrlBuilder.removeAllQueryParameters(s);
            }
            val processedUrl = httpUrlBuilder.build()

            // The stack trace is escaped for a JSON string: backslashes and quotes get a backslash
            // before them, and line breaks and tabs become \n, \r and \t.
            addRecord(
                NetworkRecordItem(
                    timeStamp = System.currentTimeMillis(),
                    url = processedUrl.toString(),
                    queryMap = toJson(queryMap),
                    // -9527 marks a request that failed without any response
                    status = -9527,
                    requestHeadersJson = toJson(request.headers.toMultimap()),
                    requestBodyJson = "",
                    requestExtra = (exception.stackTraceToString()
                        .replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
                        .replace("\r", "\\r").replace("\t", "\\t")),
                    responseHeadersJson = null,
                    responseBodyJson = "",
                    metric = (metrics?.getCostMap()
                        ?.let { toJson(it) })
                )
            )
        } catch (e: Exception) {
            // Any failure while building the record is printed and no record is added.
            e.printStackTrace()
        }
    }

    fun recordResponse(response: Response, metrics: CallMetrics?) {
        if (config.isRecordDisabled()) return;
        try {
            // OkHttp sets networkResponse to null when the response didn't come from the network.
            // The URL is then empty, and the request headers and body are null.
            val responseCopy = response.networkResponse
            // With no body, contentType() is null and its string "null" fails this test, so the
            // body is either multipart or left null.
            val requestBodyStr = if (responseCopy?.request?.body?.contentType()
                    .toString().startsWith("application/json")
            ) {
                val okioBuffer = Buffer()
                responseCopy?.request?.body?.writeTo(okioBuffer)
                okioBuffer.readUtf8()
            } else if (responseCopy?.request?.body is MultipartBody) {
                val body = responseCopy?.request?.body as MultipartBody
                val bodyParts = JsonArray()
                for (part in body.parts) {
                    var headers = part.headers
                    var partItem = JsonObject()
                    if (headers != null && headers.size > 0) {
                        // The first header of each part is taken apart. For example, `form-data;
                        // name="file"; filename="a.png"` loses its spaces and quotes and splits
                        // into three pieces. Parts that give any other count are skipped.
                        var split = headers.value(0).replace(" ", "").replace("\"", "").split(";")
                        if (split.size == 2) {
                            // "name=" yields an empty value. A piece with no "=" also falls back
                            // to an empty string.
                            var partValue = if (split[1].split("=").getOrNull(1) != null) {
                                split[1].split("=")[1]
                            } else {
                                ""
                            }
                            // Only two-piece parts have their body copied as text. Three-piece
                            // parts, those with a filename, record just their names.
                            var buffer = Buffer()
                            part.body.writeTo(buffer)
                            partItem.addProperty("partName", partValue)
                            partItem.addProperty("partValue", buffer.readUtf8())
                            partItem.addProperty("contentType", part.body.contentType().toString())
                            bodyParts.add(partItem)
                        } else if (split.size == 3) {
                            // A missing "=" leaves these null, which Gson writes as JSON null.
                            var partName = split[1].split("=").getOrNull(1)
                            var fileName = split[2].split("=").getOrNull(1)
                            partItem.addProperty("partName", partName)
                            partItem.addProperty("fileName", fileName)
                            partItem.addProperty("contentType", part.body.contentType().toString())
                            bodyParts.add(partItem)
                        }
                    }
                }
                toJson(bodyParts)
            } else {
                null
            }

            var url = responseCopy?.request?.url

            var queryMap = mutableMapOf<String, String?>()

            if (url != null) {
                var queryParameterNames = url?.queryParameterNames
                if (queryParameterNames != null) {
                    for (name in queryParameterNames) {
                        queryMap[name] = url.queryParameter(name)
                    }
                }
            }

            var processedUrl = ""
            if (url != null) {
                val httpUrlBuilder = url.newBuilder()
                for (s in config.getCommonParams().keys) {
                    httpUrlBuilder.removeAllQueryParameters(s);
                }
                processedUrl = httpUrlBuilder.build().toString()
            }

            // The status code and response headers come from the response as given, while the
            // request details come from its network response.
            addRecord(
                NetworkRecordItem(
                    timeStamp = System.currentTimeMillis(),
                    url = processedUrl,
                    queryMap = toJson(queryMap),
                    status = response.code,
                    requestHeadersJson = responseCopy?.request?.headers?.toMultimap()
                        ?.let { toJson(it) },
                    requestBodyJson = requestBodyStr,
                    responseHeadersJson = toJson(
                        response.headers
                            .toMultimap()
                    ),
                    responseBodyJson = response.peekBody(Long.MAX_VALUE).string(),
                    metric = (metrics?.getCostMap()
                        ?.let { toJson(it) }),
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toJson(value: Any?): String {
        // The Gson instance is fetched from the reporter on every call.
        var gson: Gson = config.getGson()

        return gson.toJson(value)
    }
}
