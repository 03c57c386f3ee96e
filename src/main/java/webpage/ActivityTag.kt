/*
 * Reads and writes an activity tag under WebPageHost's shared key in bundles and intents; writers
 * skip null tags, leaving existing values.
 */
package webpage

import android.content.Intent
import android.os.Bundle

fun Bundle.getActivityTag(): String? {
    return getString(WebPageHost.ACTIVITY_TAG_KEY)
}

fun Intent.putActivityTagToIntent(activityTag: String?) {
    activityTag?.let { putExtra(WebPageHost.ACTIVITY_TAG_KEY, it) }
}

fun Bundle.putActivityTagToBundle(activityTag: String?) {
    activityTag?.let { putString(WebPageHost.ACTIVITY_TAG_KEY, it) }
}
