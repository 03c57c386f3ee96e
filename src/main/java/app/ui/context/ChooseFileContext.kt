/*
 * Opens the system picker from a fragment and passes only the URIs whose MIME type matches a
 * stored list to a callback. registerChooseFileContext stores the types and mode and registers a
 * single-pick and a multi-pick launcher. pickFile must come after it: it keeps the callback and
 * launches one of the two. Both results go through one filter.
 */
package app.ui.context

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.AppHolder

open class ChooseFileContext : FileChooser {
    private val mimeTypes = mutableListOf<String>()
    private var singleMode: Boolean = true
    private var singleLauncher: ActivityResultLauncher<String>? = null
    private var multiLauncher: ActivityResultLauncher<String>? = null
    private var callback: ((List<Uri>) -> Unit)? = null
    override fun registerChooseFileContext(fragment: Fragment, mimeTypes: List<String>?, singleMode: Boolean) { with(fragment) {
        // With a null or empty list nothing is registered, so both launchers stay null and
        // pickFile launches nothing.
        if (mimeTypes.isNullOrEmpty()) return
        this@ChooseFileContext.mimeTypes.addAll(mimeTypes)
        this@ChooseFileContext.singleMode = singleMode
        singleLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            handleSingleResult(uri)
        }
        multiLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri>? ->
            handleMultiResult(uris)
        }
    } }

    override fun pickFile(onFilesPicked: (List<Uri>) -> Unit) {
        callback = onFilesPicked
        val mimeType = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
        if (singleMode) {
            singleLauncher?.launch(mimeType)
        } else {
            multiLauncher?.launch(mimeType)
        }
    }

    private fun handleMultiResult(uris: List<Uri>?) {
        filterByMimeType(uris.orEmpty())
    }

    private fun handleSingleResult(uri: Uri?) {
        filterByMimeType(listOf(uri ?: return))
    }

    private fun filterByMimeType(uris: List<Uri>) {
        if (uris.isEmpty()) return
        val filteredUris = uris.filter { uri ->
            val fileType = resolveMimeType(context = AppHolder.get().context, uri = uri)
            mimeTypes.any { type ->
                if (type.contains("/*")) {
                    val tag = type.substringBefore("/")
                    tag == "*" || fileType?.startsWith("$tag/") == true
                } else {
                    fileType == type
                }
            }
        }
        // If nothing matches, the callback is not called.
        if (filteredUris.isNotEmpty()) callback?.invoke(filteredUris)
    }

    private fun resolveMimeType(context: Context, uri: Uri): String? {
        // Falls back to the URI's file extension when the resolver gives no type.
        return context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
    }
}
