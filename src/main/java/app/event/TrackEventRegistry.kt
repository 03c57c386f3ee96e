/*
 * Keeps a list of OfflineConfig listeners and, as the SensorsData track-event callback, forwards
 * each named event with its JSON to all of them.
 */
package app.event

import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * 负责管理 [OfflineConfig] 监听器集合，并通过 SensorsData 回调将事件广播出去。
 */
internal object TrackEventRegistry : SensorsDataTrackEventCallBack {

    private val listeners = CopyOnWriteArrayList<OfflineConfig>()

    fun addListener(listener: OfflineConfig) {
        // The contains check keeps a listener from being registered twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: OfflineConfig) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Returns true on every path, and a null event name skips the listeners.
     */
    override fun onTrackEvent(eventName: String?, eventJson: JSONObject?): Boolean {
        if (eventName == null) {
            return true
        }
        listeners.forEach {
            it.onTrackEvent(eventName, eventJson)
        }
        return true
    }
}
