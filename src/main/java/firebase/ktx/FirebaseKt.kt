package firebase.ktx

import G8.b_2
import V7.j_2

/**
 * Returns the default [j_2] instance.
 */
public fun b_2.getFirebaseInstance(): j_2 = j_2.e()

@Deprecated(
  "Migrate to use the KTX API from the main module: " +
      "https://firebase.google.com/docs/android/kotlin-migration.",
  ReplaceWith(
    "",
  ),
)
/**
 * Builds a Config around this instance and runs the init block on it; nothing is kept once the
 * block returns.
 */
public fun j_2.configure(init: Config.() -> Unit) {
  Config(this).init()
}
