// Stands for Firebase Analytics (com.google.firebase:firebase-analytics), which isn't served and
// would send events to Google. This stand-in keeps the logged events and default parameters in
// memory and sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle?)

    private val events = ArrayList<LoggedEvent>()
    private var defaultParams: Bundle? = null

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        val merged = Bundle()
        defaultParams?.let { merged.putAll(it) }
        params?.let { merged.putAll(it) }
        events.add(LoggedEvent(name, merged))
    }

    @Synchronized
    fun setDefaultEventParameters(params: Bundle?) {
        defaultParams = params?.let { Bundle(it) }
    }

    @Synchronized
    fun loggedEvents(): List<LoggedEvent> = ArrayList(events)

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
