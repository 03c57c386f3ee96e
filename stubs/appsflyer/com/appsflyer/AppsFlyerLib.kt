// Stands for the AppsFlyer attribution SDK (com.appsflyer), which reports installs to a remote
// attribution service and can't run here. This stand-in keeps its settings, gives the device a
// local AppsFlyer id once started, and never reports conversion data (no attribution service).
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    private var devKey: String? = null
    private var conversionListener: AppsFlyerConversionListener? = null
    private var uid: String? = null
    var isDebugLog: Boolean = false
        private set

    fun setDebugLog(enabled: Boolean) {
        // Only stores the flag; nothing here logs, while the SDK writes debug logs when it is
        // enabled.
        isDebugLog = enabled
    }

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.conversionListener = conversionListener
        return this
    }

    @Synchronized
    fun start(context: Context) {
        if (uid == null) {
            uid = System.currentTimeMillis().toString() + "-" + UUID.randomUUID().toString()
        }
    }

    /**
     * Null until [start] has run.
     */
    @Synchronized
    fun getAppsFlyerUID(context: Context): String? = uid

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
