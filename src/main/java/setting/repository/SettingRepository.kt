/*
 * Keeps app settings in a multi-process MMKV store and wraps several blocking HTTP calls plus one
 * APK download. Setting properties read and write the store under fixed keys through KvProperty
 * delegates. Each fetch method runs its request synchronously on the caller's thread, parses the
 * body or error body into a BaseResp, reports non-success messages, and turns any exception into a
 * locally built failure response. downLoadApk publishes a DownloadTask to apkDownloadState, and
 * ApkDownloadCallback then posts progress, success or error copies of it while writing the file to
 * the path from getApkPath.
 */
package setting.repository

import app.kv.KvProperty
import app.log.Logger
import app.util.AppFrontBackHelper
import app.util.openUrl
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.util.ResourceUtils
import config.bean.DeviceRegisterBean
import download.DownloadTask
import feedback.bean.OldComboBean
import setting.update.UpdateInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import app.AppHolder

object SettingRepository {
    private const val TAG = "SettingRepository"

    private const val REPO_TAG = "SettingRepository"

    private const val NIGHT_MODE_KEY = "night_mode"

    private const val DEVICE_REGISTER_TIME_KEY = "device_register_time"

    private const val SHOW_PROCESS_FLOATING_VIEW_KEY = "show_process_floating_view"

    /**
     * Multi-process mode lets every process of the app see the same stored settings.
     */
    private val repo: MMKV = MMKV.mmkvWithID(REPO_TAG, MMKV.MULTI_PROCESS_MODE)

    /**
     * Holds the latest download state. downLoadApk sets it directly, so it must be called on the
     * main thread; the callback uses postValue because it runs on OkHttp threads.
     */
    val apkDownloadState: MutableLiveData<DownloadTask> = MutableLiveData()

    /**
     * Reads 2 when the key has never been written.
     */
    var nightMode by KvProperty.of(repo, NIGHT_MODE_KEY, 2)
    var deviceRegisterTime by KvProperty.of(repo, DEVICE_REGISTER_TIME_KEY, 0L)
    var showProcessFloatingView by KvProperty.of(repo, SHOW_PROCESS_FLOATING_VIEW_KEY, true)

    var hasShowedIntroCache by KvProperty.of(repo, "hasShowedIntroCache", "")

    /**
     * Blocks until the reply arrives, so callers must stay off the main thread. Null is never
     * returned: a null parse result fails the cast and ends in the catch branch.
     */
    fun checkAccountCancel(): BaseResp<Any>? {
        val path = "/v2/api/user/account/cancel/check"
        val params = emptyMap<String, Any>()
        val body = emptyMap<String, Any>()
        return try {
            val call = NetworkManager.httpInterface.get(path, params.mapValues { it.value.toString() }, body, null)
            val converter = NetworkManager.jsonConverter
            val response = call.execute()
            // When the success body is absent, the error body is parsed instead, so a server error
            // status still reaches the caller as a BaseResp.
            val json = response.body() ?: response.errorBody()?.string()
            val callResp = converter.fromJson(
                json,
                object : TypeToken<BaseResp<Any>>() {}.type
            ) as BaseResp<Any>
            // Only replies that parsed but report failure are passed to report; a missing message
            // is sent as an empty string.
            if (!callResp.isSuccess) {
                NetworkManager.config.report(path, callResp.info?.message ?: "")
            }
            callResp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, path, null)
            // A local failure carries status -9528 and the caught exception, which separates it
            // from a server reply.
            BaseResp<Any>(StatusInfo(-9528), null).also {
                it.error = e
            }
        }
    }

    /**
     * Unlike checkAccountCancel, only the payload is returned, so a network failure, a server
     * error and a successful reply without a payload all come back as null.
     */
    fun fetchUpdateInfo(): UpdateInfo? {
        val path = "/public/app/update_info"
        val params = emptyMap<String, Any>()
        val body = emptyMap<String, Any>()
        return try {
            val call = NetworkManager.httpInterface.get(path, params.mapValues { it.value.toString() }, body, null)
            val converter = NetworkManager.jsonConverter
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val callResp = converter.fromJson(
                json,
                object : TypeToken<BaseResp<UpdateInfo>>() {}.type
            ) as BaseResp<UpdateInfo>
            if (!callResp.isSuccess) {
                NetworkManager.config.report(path, callResp.info?.message ?: "")
            }
            callResp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, path, null)
            BaseResp(StatusInfo(-9528), null).also {
                it.error = e
            }
        }.payload
    }

    /**
     * Returns the whole response so callers can inspect its status and error as well as the
     * payload.
     */
    fun fetchOldCombo(): BaseResp<OldComboBean>? {
        val path = "/v1/api/charge/combo/get_old_combo"
        val params = emptyMap<String, Any>()
        val body = emptyMap<String, Any>()
        return try {
            val call = NetworkManager.httpInterface.get(path, params.mapValues { it.value.toString() }, body, null)
            val converter = NetworkManager.jsonConverter
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val callResp = converter.fromJson(
                json,
                object : TypeToken<BaseResp<OldComboBean>>() {}.type
            ) as BaseResp<OldComboBean>
            if (!callResp.isSuccess) {
                NetworkManager.config.report(path, callResp.info?.message ?: "")
            }
            callResp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, path, null)
            BaseResp<OldComboBean>(StatusInfo(-9528), null).also {
                it.error = e
            }
        }
    }

    fun downLoadApk(apkUrl: String) {
        // Returns early for the same URL whenever the stored task has no error, which covers both
        // a download still running and one that already succeeded. Only a different URL or a
        // failed task starts a new download.
        if (apkDownloadState.value?.url == apkUrl && apkDownloadState.value?.error != true) {
            Logger.logInfo(TAG) { "apk is downloading" }
            return
        }
        Logger.logInfo(TAG) { "start download $apkUrl" }
        // Cancels the earlier call so two downloads never write to the apk folder at once.
        apkDownloadState.value?.rawCall?.cancel()
        val request = Request.Builder()
            .url(apkUrl)
            .build()
        val call = NetworkManager.createNetworkClient().newCall(request)
        val downloadTask = DownloadTask(
            url = apkUrl,
            success = false,
            error = false,
            progress = 0,
            rawCall = call
        )
        apkDownloadState.value = downloadTask
        // The transfer runs on an OkHttp thread; all further state changes arrive through
        // ApkDownloadCallback.
        call.enqueue(ApkDownloadCallback(downloadTask, apkUrl))
    }

    /**
     * androidID and uuid go in the params map, while the body and headers maps stay empty. Like
     * fetchUpdateInfo, any failure ends as null.
     */
    fun registerDevice(androidID: String,uuid: String): DeviceRegisterBean? {
        val path = "/v1/api/user/device/register"
        val params = mapOf(
            "androidID" to androidID,
            "uuid" to uuid
        )
        val body = mapOf<String, Any>()
        val headers = mapOf<String, Any>()

        return try {
            val call = NetworkManager.httpInterface.postForm(
                path,
                body.mapValues { it.value.toString() },
                params,
                headers,
                null
            )
            val converter = NetworkManager.jsonConverter
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val callResp = converter.fromJson(
                json,
                object : TypeToken<BaseResp<DeviceRegisterBean>>() {}.type
            ) as BaseResp<DeviceRegisterBean>
            if (!callResp.isSuccess) {
                NetworkManager.config.report(path, callResp.info?.message ?: "")
            }
            callResp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, path, null)
            BaseResp(StatusInfo(-9528), null).also {
                it.error = e
            }
        }.payload
    }

    /**
     * Each posted state is a copy of the starting task, so url and rawCall stay the same across
     * progress, success and error updates.
     */
    private class ApkDownloadCallback(
        private val task: DownloadTask,
        private val url: String
    ) : Callback {

        /**
         * Called when no response arrives at all, such as a connection failure or a cancelled
         * call.
         */
        override fun onFailure(call: Call, e: IOException) {
            apkDownloadState.postValue(
                task.copy(error = true)
            )
        }

        override fun onResponse(call: Call, response: Response) {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            val buffer = ByteArray(1024 * 4)
            try {
                inputStream = response.body!!.byteStream()
                // A non-2xx status is thrown so that it takes the same catch path as a read
                // failure.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val total = response.body!!.contentLength()
                var process = 0L
                val file = File(getApkPath(url))
                file.parentFile?.let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
                // Only one downloaded apk is kept in the cache folder
                file.parentFile?.listFiles()?.forEach {
                    it.delete()
                }
                if (file.exists()) {
                    file.delete()
                }
                outputStream = FileOutputStream(file)
                var length = inputStream.read(buffer)
                while (length != -1) {
                    outputStream.write(buffer, 0, length)
                    process += length
                    // Posted after each 4 KB chunk. Example: 2,048,000 of 4,096,000 bytes gives
                    // 0.5 × 100 = 50. postValue merges rapid posts, so observers may see only the
                    // latest value.
                    apkDownloadState.postValue(
                        task.copy(progress = (process * 1.0f / total * 100).toInt())
                    )
                    length = inputStream.read(buffer)
                }
                outputStream.flush()
                Logger.logInfo(TAG) { "finish download $url" }
                // The final state sets progress to 100 and attaches the written file for any
                // observing screen to install.
                apkDownloadState.postValue(
                    task.copy(success = true, progress = 100, file = file)
                )
                // No screen is observing the download, so start the install right away
                if (!apkDownloadState.hasActiveObservers()) {
                    // The installer callback reports whether the install was handed off, and
                    // openInstaller acts only when it was not.
                    ResourceUtils.installApk(file) { openByGp -> openInstaller(openByGp)}
                }
            } catch (e: Exception) {
                Logger.logInfo(TAG) { "download err $e" }
                apkDownloadState.postValue(
                    task.copy(error = true)
                )
                e.printStackTrace()
            } finally {
                // Each stream is closed in its own try so a failure on one still lets the other
                // close.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * With no activity in front, or with no task or URL in apkDownloadState, nothing is
         * opened.
         */
        private fun openInstaller(openByGp : Boolean){
            if(!openByGp) {
                val topActivity = AppFrontBackHelper.getCurrentActivity()
                if (topActivity != null) {
                    val task = apkDownloadState.value ?: return
                    val url = task.url ?: return
                    openUrl(topActivity, url)
                }
            }
        }
    }

    /**
     * Uses the external cache directory, or the internal one if that is missing. The name depends
     * only on the URL, so the same URL always maps to the same file.
     */
    private fun getApkPath(apkUrl: String): String {
        return "${
            (AppHolder.context.externalCacheDir ?: AppHolder.context.cacheDir).absolutePath
        }/apk/${md5(apkUrl)}.apk"
    }

    /**
     * BigInteger with signum 1 keeps the value positive. Its hex form drops leading zeros, so a
     * digest whose first byte is 0x0A yields 31 digits, and padStart restores the full 32.
     */
    private fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val messageDigest = digest.digest(text.toByteArray(Charsets.UTF_8))
        return BigInteger(1, messageDigest).toString(16).padStart(32, '0')
    }
}
