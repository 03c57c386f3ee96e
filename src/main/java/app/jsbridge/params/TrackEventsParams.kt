/*
 * Wraps a list of JsEventBean entries read from the JSON key events.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class TrackEventsParams(
    @SerializedName("events")
    val events: List<JsEventBean> = emptyList()
)
