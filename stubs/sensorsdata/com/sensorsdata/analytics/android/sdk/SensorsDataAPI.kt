// Stands for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk), which isn't
// served here and would send events to a remote collector. This stand-in keeps the events the app
// tracks in memory (with the registered super properties and login id) and sends nothing.
package com.sensorsdata.analytics.android.sdk

import android.content.Context
import org.json.JSONObject
import java.util.UUID

class SensorsDataAPI private constructor() {
    class TrackedEvent(val eventName: String, val properties: JSONObject)

    private val superProperties = JSONObject()
    private val anonymousId = UUID.randomUUID().toString()
    private var callBack: SensorsDataTrackEventCallBack? = null
    private val loginIds = LinkedHashMap<String, String>()
    private val events = ArrayList<TrackedEvent>()

    var configOptions: SAConfigOptions? = null
        private set

    @Synchronized
    fun registerSuperProperties(properties: JSONObject?) {
        properties ?: return
        properties.keys().forEach { superProperties.put(it, properties.opt(it)) }
    }

    @Synchronized
    fun track(eventName: String, properties: JSONObject?) {
        val merged = JSONObject(superProperties.toString())
        properties?.keys()?.forEach { merged.put(it, properties.opt(it)) }
        loginIds.forEach { (key, id) -> merged.put(key, id) }
        // The callback decides whether the event is kept, as it does in the SDK.
        if (callBack?.onTrackEvent(eventName, merged) != false) {
            events.add(TrackedEvent(eventName, merged))
        }
    }

    @Synchronized
    fun trackedEvents(): List<TrackedEvent> = ArrayList(events)

    fun setTrackEventCallBack(callBack: SensorsDataTrackEventCallBack?) {
        this.callBack = callBack
    }

    /**
     * A null or empty id is not a valid login id and is ignored.
     */
    @Synchronized
    fun loginWithKey(loginIDKey: String, loginId: String?) {
        if (loginId.isNullOrEmpty()) return
        loginIds[loginIDKey] = loginId
    }

    fun getAnonymousId(): String = anonymousId

    fun requestDeferredDeepLink(params: JSONObject?) {}

    fun trackFragmentAppViewScreen() {}

    companion object {
        private val instance = SensorsDataAPI()

        /**
         * Gives this working instance even before startWithConfigOptions, unlike the SDK, whose
         * sharedInstance does nothing until then.
         */
        @JvmStatic
        fun sharedInstance(): SensorsDataAPI = instance

        @JvmStatic
        fun startWithConfigOptions(context: Context, options: SAConfigOptions) {
            instance.configOptions = options
        }
    }
}
