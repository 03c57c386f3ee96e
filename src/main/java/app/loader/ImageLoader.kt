package app.loader

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import loader.ImageCallback
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads images to Glide's disk cache for the preview viewer. Loads are keyed by the caller's
 * id: a new load for the same id cancels the earlier one.
 */
class ImageLoader(private val context: Context) {

    /**
     * This pool is unbounded: each load gets a thread, and idle threads are reused.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val running = ConcurrentHashMap<Int, Future<*>>()

    /**
     * Loads [uri] into a local file and reports it on a worker thread. A file uri is handed back
     * as it is.
     */
    fun load(id: Int, uri: Uri, isAnimImage: Boolean, listener: ImageCallback) {
        // cancel(true) interrupts the earlier task. If Glide's wait is interrupted, that task
        // reports nothing.
        running.remove(id)?.cancel(true)
        running[id] = executor.submit {
            try {
                val file = if (uri.scheme == null || uri.scheme == "file") {
                    File(uri.path ?: "")
                } else {
                    // Blocks this worker until Glide has the file in its disk cache.
                    Glide.with(context).downloadOnly().load(uri).submit().get()
                }
                if (!file.exists()) {
                    throw IllegalStateException("Image not found: $uri")
                }
                // Callbacks run on the worker thread, so listeners switch threads themselves
                // before touching views.
                listener.onSuccess(file)
            } catch (e: InterruptedException) {
                // Replaced by a newer load for the same id.
            } catch (e: Exception) {
                listener.onError(e)
            } finally {
                running.remove(id)
            }
        }
    }

    /**
     * Interrupts the running load for id; an id with no load does nothing.
     */
    fun cancel(id: Int) {
        running.remove(id)?.cancel(true)
    }
}
