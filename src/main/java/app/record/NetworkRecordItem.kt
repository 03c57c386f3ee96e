package app.record

import org.json.JSONArray
import org.json.JSONObject

data class NetworkRecordItem(
    val timeStamp: Long,
    val url: String = "",
    private val queryMap: String? = "",
    private val status: Int = -1,
    private val requestHeadersJson: String? = "",
    private val requestBodyJson: String? = "",
    private val requestExtra: String = "",
    private val responseHeadersJson: String? = "",
    private val responseBodyJson: String? = "",
    private val metric: String? = null,
) {

    /**
     * Every field is formatted eagerly at construction; only assembling the final text is deferred
     * until json is first read.
     */
    private val formattedResponseBody = formatJsonField(responseBodyJson)
    private val formattedRequestBody = formatJsonField(requestBodyJson)
    private val formattedResponseHeaders = formatJsonField(responseHeadersJson)
    private val formattedRequestHeaders = formatJsonField(requestHeadersJson)
    /**
     * A null or empty metric gives null through formatJsonField.
     */
    private val formattedMetric = formatJsonField(metric)

    private val lazyJson = lazy {
        """{
            "request": {
                "url": "$url",
                "queryMap": ${queryMap},
                "headers": $formattedRequestHeaders,
                "body": $formattedRequestBody,
                "extra": "$requestExtra"
            },
            "response": {
                "status": $status,
                "headers": $formattedResponseHeaders,
                "body": $formattedResponseBody
            },
            "metric":{
               "data": $formattedMetric
            }
        }"""
    }

    val json: String
        get() = lazyJson.value

    // Escapes '#' and quotes text that is neither a JSON object nor a JSON array, so it can be embedded as a value.
    private fun formatJsonField(jsonStr: String?): String {
        if (jsonStr.isNullOrEmpty()) {
            return "null"
        }
        var str = jsonStr
        // The '#' replacement is applied to the returned text, while parsing uses the unmodified
        // input.
        str = str.replace("#", "%23")
        try {
            JSONObject(jsonStr)
        } catch (e: Exception) {
            try {
                JSONArray(jsonStr)
            } catch (e1: Exception) {
                // The text is quoted, with quotes, backslashes and control characters inside it
                // escaped.
                str = JSONObject.quote(str)
            }
        }
        return str
    }

}
