package util

import android.content.ContentResolver
import android.net.Uri

/** True for a uri on the device: file, content or android.resource, or one without a scheme. */
fun isLocalUri(uri: Uri): Boolean = when (uri.scheme) {
    // A relative uri such as "a/b.jpg" has no scheme and so counts as local.
    null, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE -> true
    else -> false
}
