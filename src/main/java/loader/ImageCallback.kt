package loader

import java.io.File

/**
 * Result of an image download: the cached file, or the failure. Called off the main thread.
 */
interface ImageCallback {
    /**
     * Runs off the main thread, so post to the main thread before touching any views.
     */
    fun onSuccess(image: File)

    fun onError(e: Exception)
}
