/*
 * Carries two string-to-string maps, query entries and header entries, read from JSON by Gson.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * Both maps default to empty rather than null.
 */
data class SetNetCommonParams(
    @SerializedName("queryMap")
    val queryMap: Map<String, String> = emptyMap(),
    @SerializedName("headerMap")
    val headerMap: Map<String, String> = emptyMap()
)
