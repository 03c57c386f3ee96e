// Stands for SensorsData's track callback (see SensorsDataAPI.kt): false drops the event.
package com.sensorsdata.analytics.android.sdk

import org.json.JSONObject

interface SensorsDataTrackEventCallBack {
    fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean
}
