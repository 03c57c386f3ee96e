/*
 * Firebase extensions: one returns the default FirebaseApp, the other wraps an app in a Config and
 * runs the given block on it.
 */
package firebase.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

/**
 * Returns the default [FirebaseApp] instance.
 */
public fun Firebase.getFirebaseInstance(): FirebaseApp = FirebaseApp.getInstance()

@Deprecated(
  "Migrate to use the KTX API from the main module: " +
      "https://firebase.google.com/docs/android/kotlin-migration.",
  ReplaceWith(
    "",
  ),
)
public fun FirebaseApp.configure(init: Config.() -> Unit) {
  Config(this).init()
}
