/*
 * Mutable state of one download by URL: outcome flags, progress, call and result file or URI.
 */
package download

import android.net.Uri
import java.io.File
import okhttp3.Call

data class DownloadTask(
    val url: String,
    var success: Boolean,
    var error: Boolean,
    var progress: Int = 0,
    var rawCall: Call? = null,
    var file: File? = null,
    var uri: Uri? = null,
    var contentType: String = "",
)
