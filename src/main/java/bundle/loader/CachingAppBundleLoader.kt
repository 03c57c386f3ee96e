/*
 * Decorates another BundleLoader, forwarding every member except openInputStream and getFile to
 * it. openInputStream returns bytes from the ZalreNiaManager entries when present. Otherwise it
 * opens the delegate's stream; for files within the entry limit, it reads the stream fully, stores
 * the bytes and returns a stream over them.
 */
package bundle.loader

import app.base.ServiceLocator
import app.zalrenia.ZalreNiaManager
import java.io.File
import java.io.InputStream

class CachingAppBundleLoader(
    private val delegate: BundleLoader
) : BundleLoader by delegate {

    val cache = ZalreNiaManager.getInstance()

    override fun openInputStream(path: String): InputStream? {
        // For example, bundle "shop" and path "js/a.js" give the key "shop_js/a.js".
        val key = "${appBundle.bundleName}_$path"
        val cachedData = cache.getEntry(key)
        return if (cachedData != null) {
            ServiceLocator.getNetwork().debug("CacheLoader", "getInputSteam from cache:$key")
            cachedData.inputStream()
        } else {
            delegate.openInputStream(path)?.let { stream ->
                val fileSize = delegate.getFileSize(path)
                ServiceLocator.getNetwork().debug("CacheLoader", "fileSize key:$key size:$fileSize")

                // Larger files are returned unread and are never stored.
                if (fileSize > ZalreNiaManager.getInstance().getEntryLimit()) {
                    return stream
                }

                try {
                    val bytes = stream.readBytes()
                    cache.putEntry(key, bytes)
                    runCatching { stream.close() }
                    bytes.inputStream()
                } catch (e: Exception) {
                    stream
                }
            }
        }
    }

    // Not forwarded to the delegate; uses the interface default.
    override fun getFile(path: String): File? = super.getFile(path)
}
