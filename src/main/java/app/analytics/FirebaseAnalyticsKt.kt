/*
 * Runs the block with the given analytics instance swapped into the shared slot under the shared
 * lock, and restores the previous instance afterwards, even if the block throws.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.analytics.ext.lock

internal fun runWithTempAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    synchronized(lock) {
        val previous = firebase.analytics.ext.analytics
        firebase.analytics.ext.analytics = analytics
        try {
            block()
        } finally {
            firebase.analytics.ext.analytics = previous
        }
    }
}
