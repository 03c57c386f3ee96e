/*
 * Downloads a story's video on a small thread pool into the device's shared video collection under
 * DCIM/mocca, reporting state through LiveData. findOrStartDownload returns the LiveData of a task
 * already in runningTasks for the same story id, or registers a new VideoSaveTask and hands it to
 * downloadVideo. downloadVideo streams the response into a MediaStore entry made by insertVideoUri
 * and posts copies of the task's VideoSaveData with progress, then success or error. It removes
 * the task from runningTasks when it ends, so a later call for that id starts afresh.
 */
package app.detail.save

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import app.mime.FileCategory
import app.mime.MimeTypeParser
import app.network.client.NetworkClient
import app.util.throttleAction
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import network.NetworkManager
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import app.AppHolder
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * DetailVideoDownloader 用于详情页 Video 保存
 */
internal object DetailVideoDownloader {

    const val TAG = "DetailVideoDownloader"

    private val okHttpClient: OkHttpClient by lazy {
        createClient()
    }

    /**
     * Holds each task from submission until downloadVideo's finally block removes it; it is read
     * on caller threads and changed on pool threads.
     */
    private val runningTasks = CopyOnWriteArrayList<VideoSaveTask>()
    /**
     * At most three downloads run at once; further tasks wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(3)

    private fun createClient(): OkHttpClient {
        return NetworkManager.newNetClient {
            configureNetClient(this)
        }.client
    }

    private fun configureNetClient(builder: NetworkClient.Builder) {

    }

    /**
     * Returns null for an empty id. An id still in runningTasks shares the existing task's
     * LiveData instead of downloading twice. A new task is added before submission, so the final
     * removal in downloadVideo finds it.
     */
    internal fun findOrStartDownload(storyID: String) : MutableLiveData<VideoSaveData>? {
        if (storyID.isEmpty()) {
            return null
        }

        val task = runningTasks.firstOrNull { it.getDataValue().storyId == storyID }
        if (task != null) {
            Logger.logDebug(TAG) {
                "Get runningTask storyID: ${task.getDataValue().storyId}"
            }
            return task.liveData
        }

        val newTask = VideoSaveTask(VideoSaveData(storyID))
        runningTasks.add(newTask)
        executor.submit {
            downloadVideo(newTask)
        }
        return newTask.liveData
    }

    /**
     * Any exception in the try block, from the network, the MediaStore or the require checks,
     * shows a failure toast and posts error = true; the finally block closes both streams,
     * ignoring close errors, and removes the task.
     */
    private fun downloadVideo(targetTask: VideoSaveTask) {
        Logger.logDebug(TAG) { "start download storyID: ${targetTask.getDataValue().storyId}" }

        val liveData = targetTask.liveData
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val url = ""
            Logger.logDebug(TAG) { "start download url: $url" }

            val request: Request = Request.Builder().url(url).build()
            val call: Call = okHttpClient.newCall(request)
            val response = call.execute()
            inputStream = response.body!!.byteStream()

            val contentLength = response.body!!.contentLength()
            var contentType = response.body!!.contentType()!!.toString()
            Logger.logDebug(TAG) { "Content-Type: $contentType   Content-Length: ${contentLength/1024.0F/1024.0F} MB" }

            val context = AppHolder.application
            val contentResolver = context.contentResolver
            // A server type containing "video" is used as is and the entry is created now;
            // otherwise the type is detected from the first chunk inside the loop.
            var skipTypeCheck = contentType.contains("video")
            val contentValues = ContentValues()
            var uri: Uri? = null
            if (skipTypeCheck) {
                uri = insertVideoUri(contentType, contentValues)
            }

            // Captured by the reportProgress lambda, so each call posts the latest value computed
            // in the loop.
            var progressPercent: Int = 0
            val reportProgress = throttleAction(16) {
                liveData.postValue(targetTask.getDataValue().copy(progress = progressPercent))
            }

            var progress: Long = 0
            val buffer = ByteArray(1024 * 8)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                if (!skipTypeCheck) {
                    skipTypeCheck = true
                    // Only the first buffer read is inspected and its first listed MIME type wins;
                    // an empty result aborts through require.
                    contentType = MimeTypeParser.detectBytesMimeType(buffer, FileCategory.Video)
                        ?.getMimeTypes()
                        ?.get(0)
                        ?: ""
                    Logger.logDebug(TAG) { "parse Content-Type from stream: $contentType" }
                    require(contentType.isNotNullOrEmpty()) { "parse Content-Type failed" }
                    uri = insertVideoUri(contentType, contentValues)
                }

                // Opened on the first chunk, by which point uri has been set on either path.
                if (outputStream == null) {
                    outputStream = contentResolver.openOutputStream(uri!!)
                    requireNotNull(outputStream) { "openOutputStream failed" }
                }

                outputStream.write(buffer, 0, bytesRead)
                progress += bytesRead
                // Percent of contentLength written so far, e.g. 2,500,000 of 10,000,000 bytes
                // gives 0.25 * 100 = 25.
                progressPercent = (1f * progress / contentLength * 100).toInt()

                reportProgress()
            }
            outputStream!!.flush()
            liveData.postValue(targetTask.getDataValue().copy(progress = 100))

            // The entry was inserted with IS_PENDING = 1 on Q and later; clearing it makes the
            // finished file visible to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri!!, contentValues, null, null)
            }
            Logger.logDebug(TAG) { "finish download ${targetTask.getDataValue().storyId}" }
            // With no observer, no screen will show the result, so success is announced by toast.
            if (!liveData.hasObservers()) {
                ResourceUtils.postToastFromAppById(message = R.string.video_saving_save_video_success)
            }
            liveData.postValue(targetTask.getDataValue().copy(success = true, progress = 100))
        } catch (e: Exception) {
            Logger.logDebug(TAG) { "download err $e" }
            e.printStackTrace()
            ResourceUtils.postToastFromAppById(message = R.string.creation_msg_copy_link_fail)
            liveData.postValue(targetTask.getDataValue().copy(error = true))
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (ignored: IOException) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }

            runningTasks.remove(targetTask)
        }
    }

    /**
     * Fills the shared contentValues and inserts a row into the external video collection,
     * returning a non-null Uri or throwing. The name is mocca_, the current time in seconds, and
     * the extension MimeTypeMap gives, e.g. video/mp4 at second 1000 gives mocca_1000.mp4.
     */
    private fun insertVideoUri(mimeType: String, contentValues: ContentValues): Uri? {
        val context = AppHolder.application
        val contentResolver = context.contentResolver
        val now = System.currentTimeMillis() / 1000
        val fileName = "mocca_${now}." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType) //mime_type
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, now) //date_added
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, now) //date_modified
        // Q and later place the file by RELATIVE_PATH and keep it pending until downloadVideo
        // clears the flag; older versions need the DCIM/mocca folder created here and an absolute
        // DATA path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/mocca")
        } else {
            val dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val moccaPath = File(dcimPath, "mocca")
            if (!moccaPath.exists()) {
                if (!moccaPath.mkdirs()) {
                    throw IllegalArgumentException("Create file error")
                }
            }
            val moccaFile = File(moccaPath, fileName)
            contentValues.put(MediaStore.Video.Media.DATA, moccaFile.absolutePath)
        }
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
        requireNotNull(uri) { "MediaStore insert failed" }
        return uri
    }

}
