// Stands for SensorsData's auto-track event type flags (see SensorsDataAPI.kt).
package com.sensorsdata.analytics.android.sdk

object SensorsAnalyticsAutoTrackEventType {
    const val APP_START = 1
    const val APP_END = 1 shl 1
    const val APP_CLICK = 1 shl 2
    const val APP_VIEW_SCREEN = 1 shl 3
}
