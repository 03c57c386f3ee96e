/*
 * Builds an ACTION_SEND intent for a share payload, pins it to one target app package and opens it
 * through the system chooser. Link payloads become plain text, joining the ShareUtils extensions
 * buildShareText and getShareUrl with a space. Image files are exposed as a content URI through
 * FileProvider, and video payloads reuse the URI they already carry. Any other payload kind yields
 * false and nothing is started.
 */
package share

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import share2.ImageShareStrategy
import share2.LinkShareContent
import share2.ShareChannel
import share2.SharePayload
import share2.VideoShareContent

internal object ShareIntentLauncher {

    fun shareWithStrategy(
        context: Context,
        strategy: SharePayload,
        pkgName: String,
        shareType: ShareChannel
    ): Boolean {
        val intent = when (strategy) {
            is LinkShareContent -> {
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "${strategy.buildShareText(shareType)} ${strategy.getShareUrl(shareType)}"
                    )
                }
            }

            is ImageShareStrategy -> {
                // The authority must match a FileProvider declared for this app, and getUriForFile
                // throws if the file lies outside that provider's configured paths.
                val imageUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", strategy.content.imageFile)
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                }
            }

            is VideoShareContent -> {
                val videoUri = strategy.content.videoUri
                Intent(Intent.ACTION_SEND).apply {
                    type = "video/*"
                    putExtra(Intent.EXTRA_STREAM, videoUri)
                }
            }

            else -> null
        }

        // A false result tells the caller no activity was launched.
        if (intent == null) return false
        intent.apply {
            setPackage(pkgName)
        }
        context.startActivity(Intent.createChooser(intent, "Share via"))
        return true
    }

}
