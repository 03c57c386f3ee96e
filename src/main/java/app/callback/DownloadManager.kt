/*
 * Downloads a URL on a fixed thread pool and streams the response body into a new MediaStore video
 * entry, sending progress and outcome to callbacks registered per URL. download registers an
 * optional callback and queues performDownload on the executor. performDownload takes the MIME
 * type from the Content-Type header, or for non-video headers by sniffing the first chunk read,
 * then creates the media row with createMediaUri and copies the bytes into it. The listeners map
 * is filled by callers and read by pool threads through the notify helpers.
 */
package app.callback

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.AppHolder
import app.log.Logger
import app.mime.FileCategory
import app.mime.MimeTypeParser
import app.network.client.HttpClient
import app.util.throttleAction
import com.pelneren.moss.common.util.isNotNullOrEmpty
import download.DownloadTask
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import network.NetworkManager
import okhttp3.Request

/**
 * PoolSize sets the fixed number of worker threads, so at most that many downloads run at once and
 * later ones wait in the executor's queue.
 */
class DownloadManager(PoolSize: Int = DEFAULT_POOL_SIZE) {
    private val client: HttpClient by lazy { createHttpClient() }

    private val executor: ExecutorService = Executors.newFixedThreadPool(PoolSize)

    /**
     * Each URL maps to a read-only list that add and remove replace rather than change, so a
     * notify loop keeps iterating the list it fetched.
     */
    private val listeners = mutableMapOf<String, List<ViewStateCallback>>()

    fun addListener(url: String, callback: ViewStateCallback) {
        // Appending builds a new list; registering the same callback twice makes it fire twice per
        // event.
        listeners[url] = listeners[url]?.let { it + callback } ?: listOf(callback)
    }

    fun removeListener(url: String, callback: ViewStateCallback) {
        // Drops the first equal entry; for a URL with no entry it stores an empty list instead of
        // leaving the key absent.
        listeners[url] = listeners[url]?.let { it - callback } ?: emptyList()
    }

    fun shutdown() {
        // Stops the pool from taking new downloads, while queued and running ones still finish.
        executor.shutdown()
    }

    fun download(url: String, callback: ViewStateCallback? = null) {
        // A fresh task starts with both flags false; results reach listeners only, nothing is
        // returned.
        val downloadTask = DownloadTask(url, success = false, error = false)
        callback?.apply {
            // The callback is keyed by URL, so it also hears events from any other download of the
            // same URL.
            addListener(url, this)
        }
        enqueue(downloadTask)
    }

    private fun enqueue(task: DownloadTask) {
        executor.execute {
            performDownload(task)
        }
    }

    companion object {
        private const val DEFAULT_POOL_SIZE = 5
        private const val TAG = "DownloadManager"
        var instance: DownloadManager? = null
            private set

        /**
         * Returns the existing instance when there is one, so PoolSize only matters on the call
         * that creates it.
         */
        fun obtain(PoolSize: Int = DEFAULT_POOL_SIZE): DownloadManager {
            if (instance == null) {
                instance = DownloadManager(PoolSize)
            }
            return instance!!
        }
    }

    private fun performDownload(task: DownloadTask) {
        var forward: InputStream? = null
        var output: OutputStream? = null
        try {
            val url = task.url
            Logger.log(TAG) { "start download url: $url" }
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            // A missing body or Content-Type throws here and is reported as a failure by the catch
            // block.
            val body = response.body!!
            forward = body.byteStream()

            val contentLength = body.contentLength()
            var contentType = body.contentType()!!.toString()

            Logger.log(TAG) { "Content-Type: $contentType   Content-Length: ${contentLength / 1024f / 1024f} MB" }

            val file = File(cacheFilePath(task.url))
            val filePDir = file.parentFile

            /**
             * 创建目录
             * */
            if (filePDir?.exists() == false) {
                filePDir.mkdirs()
            }

            /**
             * 清空目录中的文件
             * */
            filePDir?.listFiles()?.forEach {
                it.delete()
            }

            if (file.exists()) {
                file.delete()
            }

            val context: ContentResolver = AppHolder.context.contentResolver
            val values = ContentValues()
            var uri: Uri? = null
            // A video header lets the media row be created before any read; any other type defers
            // creation until the first chunk has been sniffed.
            var needTypeParse = !contentType.startsWith("video")
            if (contentType.startsWith("video")) { // MimeType 是视频时直接创建媒体文件，否则从首个数据块解析
                uri = createMediaUri(contentType, values)
                needTypeParse = false
            }

            var progress = 0
            // The lambda reads progress when it runs, so each post sends the latest value rather
            // than the one at creation.
            val postProgress = throttleAction(16) {
                notifyProgress(task.copy(progress = progress))
            }
            val buffer = ByteArray(8192)
            var totalRead = 0L
            var bytesRead: Int
            // Reads up to 8192 bytes per pass until read returns -1 at end of stream.
            while (forward.read(buffer).also { bytesRead = it } != -1) {
                if (needTypeParse) {
                    // Only the first chunk is inspected, against video signatures, and the first
                    // MIME type listed for the match is used.
                    val mimeType = MimeTypeParser.detectBytesMimeType(
                        buffer,
                        FileCategory.Video
                    )
                    contentType = mimeType?.mimeTypes?.get(0) ?: ""

                    Logger.log(TAG) { "parse Content-Type from stream: $contentType" }

                    if (contentType.isNotNullOrEmpty()) {
                        uri = createMediaUri(contentType, values)
                    } else {
                        throw IllegalArgumentException("parse Content-Type failed")
                    }
                    needTypeParse = false
                }

                // The output stream opens on the first chunk, once uri has been set on either
                // path.
                if (output == null) {
                    output = context.openOutputStream(uri!!)
                        ?: throw IllegalArgumentException("openOutputStream failed")
                }
                output.write(buffer, 0, bytesRead)
                totalRead += bytesRead
                // Example: 4194304 bytes read of a 16777216-byte body gives 0.25 × 100 = 25.
                progress = (totalRead * 1f / contentLength * 100).toInt()
                postProgress.invoke()
            }
            output!!.flush()

            // The final 100 is sent outside the throttle so listeners get a completion value.
            notifyProgress(task.copy(progress = 100))
            notifySaved(
                task.copy(
                    success = true,
                    progress = 100,
                    file = file,
                    uri = uri
                )
            )

            // notifySaved has already fired, so on Q and later listeners receive the uri while the
            // entry is still pending; clearing IS_PENDING here publishes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                context.update(uri!!, values, null, null)
            }
            notifyDone(task)
        } catch (e: Exception) {
            Logger.log(TAG) { "download err $e" }
            e.printStackTrace()
            notifyFailed(task.copy(error = true), e.message ?: "Unknown error")
            notifyError(task, e.message ?: "Unknown error")
        } finally {
            // Each stream closes in its own try, so an error closing one does not skip the other.
            try {
                forward?.close()
            } catch (e: IOException) {
            }
            try {
                output?.close()
            } catch (e: IOException) {
            }
        }
    }

    private fun createHttpClient(): HttpClient {
        return NetworkManager.newNetClient {
        }
    }

    private fun cacheFilePath(url: String): String {
        val path = AppHolder.context.externalCacheDir?.absolutePath
            ?: AppHolder.context.cacheDir.absolutePath
        val subDir = md5Hex(url)
        // All downloads share the creator folder under the external cache dir, or the internal
        // cache dir when external storage gives null.
        return "$path/creator/$subDir"
    }

    private fun md5Hex(url: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(url.toByteArray(Charsets.UTF_8))
        // BigInteger drops leading zeros, so a digest starting with byte 0x0a gives 31 hex digits;
        // padding restores the 32.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    private fun notifyError(task: DownloadTask, errorMsg: String) {
        listeners[task.url]?.forEach { cb -> cb.onEnterWithTag(task, errorMsg) }
    }

    private fun notifySaved(task: DownloadTask) {
        listeners[task.url]?.forEach { cb -> cb.onExit(task) }
    }

    private fun notifyProgress(task: DownloadTask) {
        listeners[task.url]?.forEach { cb -> cb.onPause(task) }
    }

    private fun notifyDone(task: DownloadTask) {
        listeners[task.url]?.forEach { cb -> cb.onStop(task) }
    }

    private fun notifyFailed(task: DownloadTask, errorMsg: String) {
        listeners[task.url]?.forEach { cb -> cb.onResumeWithTag(task, errorMsg) }
    }

    private fun createMediaUri(mimeType: String, values: ContentValues): Uri {
        val context: ContentResolver = AppHolder.context.contentResolver
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Seconds since the epoch, the unit the MediaStore date columns use.
        val now = System.currentTimeMillis() / 1000
        val filename = "mocca_$now.$fileExtension"
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
        values.put(MediaStore.Video.Media.DATE_ADDED, now)
        values.put(MediaStore.Video.Media.DATE_MODIFIED, now)
        // Q and later place the file by RELATIVE_PATH and hide it with IS_PENDING until
        // performDownload clears it; older versions need an absolute DATA path inside a folder
        // that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/mocca")
        } else {
            val DIRECTORY_DCIM =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val mocca = File(DIRECTORY_DCIM, "mocca")
            if (!mocca.exists()) {
                if (!mocca.mkdirs()) {
                    throw IllegalArgumentException("Create file error")
                }
            }
            values.put(MediaStore.Video.Media.DATA, File(mocca, filename).absolutePath)
        }
        values.put(MediaStore.Video.Media.DISPLAY_NAME, filename)
        // A null insert result becomes an exception, so callers always get a usable Uri.
        return context.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalArgumentException("MediaStore insert failed")
    }
}
