// Stands for SensorsData's SAConfigOptions (see SensorsDataAPI.kt): keeps the options it is given.
package com.sensorsdata.analytics.android.sdk

import com.sensorsdata.analytics.android.sdk.privacy.IAppFontBackStatusChecker

class SAConfigOptions(val serverUrl: String, val backupServerUrl: String? = null) {
    var trackPageLeave = false
        private set
    var logEnabled = false
        private set
    var trackAppCrash = false
        private set
    var autoTrackEventType = 0
        private set
    var autoAddChannelCallbackEvent = false
        private set
    var customAdChannelUrl: String? = null
        private set
    var appFontBackStatusChecker: IAppFontBackStatusChecker? = null
        private set

    fun enableTrackPageLeave(enable: Boolean, fragmentEnable: Boolean): SAConfigOptions = apply { trackPageLeave = enable }

    fun enableLog(enable: Boolean): SAConfigOptions = apply { logEnabled = enable }

    fun enableTrackAppCrash(): SAConfigOptions = apply { trackAppCrash = true }

    fun setAutoTrackEventType(type: Int): SAConfigOptions = apply { autoTrackEventType = type }

    fun enableAutoAddChannelCallbackEvent(enable: Boolean): SAConfigOptions = apply { autoAddChannelCallbackEvent = enable }

    fun setCustomAdChannelUrl(url: String): SAConfigOptions = apply { customAdChannelUrl = url }

    fun setAppFontBackStatusChecker(checker: IAppFontBackStatusChecker): SAConfigOptions = apply { appFontBackStatusChecker = checker }
}
