// Stands for SensorsData's foreground/background checker hook (see SensorsDataAPI.kt).
package com.sensorsdata.analytics.android.sdk.privacy

import android.app.Activity

interface IAppFontBackStatusChecker {
    fun isOnFront(): Boolean

    fun registerAppStatusListener(l: OnAppStatusListener?)

    fun unregisterAppStatusListener(l: OnAppStatusListener?)

    interface OnAppStatusListener {
        fun onFront(activity: Activity)

        fun onBack(activity: Activity)
    }
}
