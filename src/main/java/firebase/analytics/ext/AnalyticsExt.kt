/*
 * Keeps one shared FirebaseAnalytics instance, created lazily from the default FirebaseApp's
 * application context. It also adds builder-style helpers that let a lambda fill event or default
 * parameters before the built result is passed to the SDK.
 */
package firebase.analytics.ext

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

@Volatile
var analytics: FirebaseAnalytics? = null

val lock = Any()

fun Firebase.getOrCreateAnalytics(): FirebaseAnalytics {
    // Double-checked locking so the instance is created only once.
    if (analytics == null) {
        synchronized(lock) {
            if (analytics == null) {
                // FirebaseApp.getInstance() throws if the default app has not been initialized.
                val appContext = FirebaseApp.getInstance().getApplicationContext()
                analytics = FirebaseAnalytics.getInstance(appContext)
            }
        }
    }
    return analytics!!
}

@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
inline fun FirebaseAnalytics.logEvent(name: String, block: EventParamsBuilder.() -> Unit) {
    val params = EventParamsBuilder()
    // Runs the caller's block with the builder as receiver, so parameters are set before build()
    // is called.
    params.run(block)
    this.logEvent(name, params.build())
}

@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
inline fun FirebaseAnalytics.setDefaultParameters(block: DefaultParamsBuilder.() -> Unit) {
    val params = DefaultParamsBuilder()
    params.run(block)
    this.setDefaultEventParameters(params.build())
}
