package app.util

import android.content.Context
import android.content.Intent

/**
 * Opens the home screen with the intent that [block] fills.
 */
fun Context.launchMain(block: Intent.() -> Unit) {
    // The caller's block runs on the intent, so its extras and flags apply.
    startConfiguredActivity(this) { intent -> intent.block() }
}

/**
 * The string as a Uri; null for a null, blank or malformed string.
 */
fun parseUri(value: String?): android.net.Uri? =
    if (value.isNullOrBlank()) null else try {
        // Blank strings never reach Uri.parse.
        android.net.Uri.parse(value)
    } catch (e: Exception) {
        null
    }
