package app.event

import org.json.JSONObject

/**
 * Listener registered with TrackEventRegistry; sees each event the analytics SDK records.
 */
fun interface OfflineConfig {
    /**
     * eventJson may be null, leaving only the event name.
     */
    fun onTrackEvent(eventName: String, eventJson: JSONObject?)
}
