/*
 * Downloads remote media over HTTP and registers each file in the device's shared media store so
 * it shows up in the gallery. The two downloadContentAndSaveToAlbum overloads, one for each
 * fragment type, ask for storage write permission below Android 13 and show a loading dialog. They
 * then call downloadVideoToGallery for each url on the IO dispatcher. downloadVideoToGallery
 * fetches the body, gets a new entry from saveVideoToMediaStore and streams the bytes into that
 * entry's uri. Callers receive the uris that were written through a CompletableDeferred, and all
 * downloads share one lazily built HttpClient.
 */
package share

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import app.AppHolder
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.share.impl.ShareResources
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isNotNullOrEmpty
import com.pelneren.moss.common.util.simpleClassName
import app.executor2.AppDispatchers
import app.ui.dialog.LoadDialogFragment
import app.network.client.HttpClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paging.LoadFragment
import app.paging.LoadingState
import app.log.Logger
import network.NetworkManager
import okhttp3.Request
import app.ui.context.PermissionResultCallback
import privacy.PrivacyAction
import privacy.PrivacyManager
import java.io.File

/**
 * 分享视频的逻辑
 */
object ShareVideoUtil {

    /**
     * Built from NetworkManager on the first download and reused for every later request in the
     * process.
     */
    private val httpClient: HttpClient by lazy { createHttpClient() }

    private fun createHttpClient(): HttpClient {
        return NetworkManager.createNetworkClient()
    }

    /**
     * Inserts a MediaStore row for file and returns its content uri, or null if the insert fails.
     * It writes no bytes, so the caller must fill the uri through openOutputStream. On Android 10
     * and later the row is placed under DCIM/hailuo through RELATIVE_PATH. Before that, the
     * DCIM/hailuo folder is created, throwing if that fails, and the row records the file's
     * absolute path in DATA.
     */
    fun saveVideoToMediaStore(context: Context, file: File): Uri? {
        val contentValues = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/hailuo")
        } else {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val targetFile = File(path, "hailuo")
            if (!targetFile.exists() && !targetFile.mkdirs()) {
                throw IllegalArgumentException("Create file error")
            }
            contentValues.put(MediaStore.Video.Media.DATA, file.absolutePath)
        }
        // The type comes from the extension: "mp4" gives video/mp4 and "jpg" gives image/jpeg. An
        // extension the map does not know falls back to video/mp4.
        val mimeType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "video/mp4"
        contentValues.put(MediaStore.MediaColumns.TITLE, file.name)
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // DATE_ADDED is stored in seconds while DATE_TAKEN below takes milliseconds, which is why
        // only this value is divided by 1000.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())

        // Insert into MediaStore
        val videoUri = if (mimeType == "video/mp4") {
            context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        }

        if (videoUri == null) {
            Log.e("VideoDownloader", "Failed to insert video into MediaStore")
        }
        return videoUri
    }

    fun downloadContentAndSaveToAlbum(
        fragment: LoadDialogFragment,
        urls: List<String>
    ): Deferred<List<Uri>> {
        // The deferred completes with the saved uris once the download loop finishes. On denial,
        // or when the fragment's lifecycle ends first, it completes empty, as a failed download.
        val deferred = CompletableDeferred<List<Uri>>()
        fragment.requestPermission(
            fragment,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf()
            else arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            true, object : PermissionResultCallback {
                override fun onPermissionsResult(
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) {
                    // A single denied entry is enough to show the toast and finish with an empty
                    // list; the download coroutine is then never launched.
                    grantResults.forEach {
                        if (it != PackageManager.PERMISSION_GRANTED) {
                            ResourceUtils.showToast(ShareResources.strings.permission_denied)
                            deferred.complete(emptyList())
                            return
                        }
                    }
                    // After a normal finish, the empty completion in invokeOnCompletion has no
                    // effect, because a CompletableDeferred keeps its first value.
                    fragment.lifecycleScope.launch {
                        fragment.showLoadingDialog(
                            fragment, LoadingState(
                                content =
                                    ResourceUtils.getString(ShareResources.strings.downloading)
                            )
                        )
                        Logger.logInfo(this.simpleClassName()) {
                            "开始下载"
                        }
                        // Runs on the IO dispatcher because downloadVideoToGallery blocks. The
                        // list gets one slot per attempted url, with null for each failed
                        // download.
                        val downloadUris = withContext(AppDispatchers.io) {
                            val uris = arrayListOf<Uri?>()
                            for (item in urls) {
                                // The fragment is checked on every pass, so leaving it stops the
                                // remaining downloads without adding entries; empty urls are
                                // skipped the same way.
                                if (!fragment.isFragmentActive() || !item.isNotNullOrEmpty()) {
                                    continue
                                }
                                val extension = item.substringAfterLast(".")
                                val uri = downloadVideoToGallery(
                                    fragment.requireContext(),
                                    item,
                                    "hailuo_" + (System.currentTimeMillis() / 1000) + "." + extension
                                )
                                uris.add(uri)
                            }
                            uris
                        }
                        Logger.logInfo(this.simpleClassName()) {
                            "下载结束：" + downloadUris
                        }
                        // Recorded once per batch, after the loop, whatever number of downloads
                        // succeeded.
                        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
                            .also {
                                it.addPrivacyAction(PrivacyAction.Download)
                            }
                        // Nulls are dropped, so three urls with one failure complete with two
                        // uris.
                        deferred.complete(downloadUris.filterNotNull())
                        fragment.onDestroyView(fragment)
                    }.invokeOnCompletion { deferred.complete(emptyList()) }
                }
            })
        return deferred
    }

    /**
     * Same flow as the LoadDialogFragment overload, except that no privacy action is recorded.
     */
    fun downloadContentAndSaveToAlbum(
        fragment: LoadFragment,
        urls: List<String>
    ): Deferred<List<Uri>> {
        val deferred = CompletableDeferred<List<Uri>>()
        fragment.requestPermission(
            fragment,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf()
            else arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            true, object : PermissionResultCallback {
                override fun onPermissionsResult(
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) {
                    grantResults.forEach {
                        if (it != PackageManager.PERMISSION_GRANTED) {
                            ResourceUtils.showToast(ShareResources.strings.permission_denied)
                            deferred.complete(emptyList())
                            return
                        }
                    }
                    fragment.lifecycleScope.launch {
                        fragment.showLoadingDialog(
                            fragment, LoadingState(
                                content =
                                    ResourceUtils.getString(ShareResources.strings.downloading)
                            )
                        )
                        Logger.logInfo(this.simpleClassName()) {
                            "开始下载"
                        }
                        val downloadUris = withContext(AppDispatchers.io) {
                            val uris = arrayListOf<Uri?>()
                            for (item in urls) {
                                if (!fragment.isFragmentActive() || !item.isNotNullOrEmpty()) {
                                    continue
                                }
                                val extension = item.substringAfterLast(".")
                                val uri = downloadVideoToGallery(
                                    fragment.requireContext(),
                                    item,
                                    "hailuo_" + (System.currentTimeMillis() / 1000) + "." + extension
                                )
                                uris.add(uri)
                            }
                            uris
                        }
                        Logger.logInfo(this.simpleClassName()) {
                            "下载结束：" + downloadUris
                        }
                        deferred.complete(downloadUris.filterNotNull())
                        fragment.onDestroyView(fragment)
                    }.invokeOnCompletion { deferred.complete(emptyList()) }
                }
            })
        return deferred
    }

    /**
     * Downloads url into a new MediaStore entry named fileName and returns its uri, or null on any
     * failure. targetFile only supplies the name and path to saveVideoToMediaStore; the bytes go
     * through the content resolver, not through File I/O.
     */
    fun downloadVideoToGallery(context: Context, url: String?, fileName: String?): Uri? {
        var videoUri: Uri? = null
        try {
            val request = Request.Builder()
                .url(url ?: "")
                .build()

            // Blocking call, so it must run off the main thread; callers run it on
            // AppDispatchers.io. Any failure here, including an error status or a null body, ends
            // in the catch and yields null rather than throwing.
            val response = httpClient.newCall(request).execute()
            // An error status closes the response and throws, so the catch logs it and returns
            // null.
            if (!response.isSuccessful) {
                response.close()
                throw IllegalStateException("Download failed with HTTP ${response.code}")
            }
            val inputStream = response.body!!.byteStream()
            val targetFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            videoUri = saveVideoToMediaStore(context, targetFile)

            // The resolver comes from the application context rather than from the context passed
            // in.
            val contentResolver = AppHolder.application.applicationContext.contentResolver
                ?: return null
            if (videoUri == null) {
                Log.e("VideoDownloader", "Failed to create video file in MediaStore")
                return videoUri
            }
            // If no stream can be opened, null is returned without copying, even though the row
            // was already inserted.
            val outputStream = contentResolver.openOutputStream(videoUri) ?: return null

            val buffer = ByteArray(1024)
            var length: Int
            // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
            while ((inputStream.read(buffer).also { length = it }) > 0) {
                outputStream.write(buffer, 0, length)
            }

            outputStream.close()
            inputStream.close()
            Log.d("VideoDownloader", "Video saved to gallery: $videoUri")
        } catch (e: Exception) {
            Log.e("VideoDownloader", "Error downloading video", e)
            return null
        }
        return videoUri
    }
}
