package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.analytics.ext.getAnalytics
import firebase.analytics.ext.getLock
import firebase.analytics.ext.setAnalytics

/**
 * Holds the shared lock across the whole swap, so no other caller can see or replace the temporary
 * instance; finally restores the previous one even if block throws.
 */
internal fun runWithTempAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    synchronized(getLock()) {
        val previous = getAnalytics()
        setAnalytics(analytics)
        try {
            block()
        } finally {
            setAnalytics(previous)
        }
    }
}
