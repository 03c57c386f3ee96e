/*
 * Performs one bundle update: it obtains the new bundle zip, recreates that version's directory,
 * then unzips the bundle into it. The zip comes from one of three sources. An existing zip is
 * reused if its md5 checks out. Otherwise the zip is rebuilt by applying a downloaded bspatch to
 * the current bundle's zip, and a full download is the fallback. run() calls downloadBundleFile,
 * prepareRuntimeDirectory and unzipBundle in that order; the first exception stops the sequence
 * and reports failure through the callback. Every step that fails can write the shared errorCode
 * field, which the callback receives. Download outcomes and exceptions are sent as tracking events
 * from coroutines.
 */
package kama.offline

import android.os.SystemClock
import app.base.ServiceLocator
import com.smart.library.util.bspatch.BSPatchUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kama.BundleManager
import kama.KamaSettings
import kama.RejectReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import offline.PelreLorInfo
import offline.bundleNameValue
import offline.bundleVersionValue
import offline.bundleUrlValue
import offline.patchUrlValue
import offline.UserMetadata
import offline.fileMd5
import offline.getBundleFile
import offline.getPatchZipFile
import offline.getVersionDir
import offline.getZipFile
import offline.isZipValid
import offline.verifyZipMd5
import com.pelneren.moss.common.util.safeCall
import app.json.toJson
import util.toStatusString
import util.valueOrDefault

/**
 * 更新任务，下载新的Bundle, 下载旧Bundle进行patch，或这下载失败下载新Bundle
 */
class BundleUpdateTask(
    private val currentBundleInfo: PelreLorInfo?,
    val bundleInfo: PelreLorInfo,  // 新的Bundle信息
): Runnable {

    /**
     * Written only by run (Running) and notifyCallback (Success or Failed); a task never run stays
     * Pending.
     */
    enum class TaskState { Pending, Running, Success, Failed }

    companion object {
        private const val TAG = "BundleUpdateTask"

        /**
         * 发送 Kama 下载结果埋点。
         */
        private fun reportDownloadResult(
            bundleInfo: PelreLorInfo,
            info: UserMetadata,
            t: Throwable? = null
        ) {
            // The payload is built inside the launched coroutine, so the map snapshot and the
            // file-existence checks reflect disk state when the coroutine runs, not when this
            // function was called.
            CoroutineScope(ServiceLocator.getTracker()).launch {
                val reportTime = System.currentTimeMillis()
                // local_version is looked up by bundle name in a copy of the manager's map; it is
                // 0 when that name has no entry, e.g. on a first install.
                val currentBundleInfoMap = PelreLorManager.getBundleMapCopy()
                val map = buildMap<String, Any?> {
                    put("error_code", info.errorCode)
                    put("error_msg", info.errorMsg?.take(100) ?: "")
                    put("use_patch", if (info.usePatch) 1 else 0)
                    put("patch_rejection_reason", info.patchRejectionReason ?: "")
                    put("local_version", (currentBundleInfoMap[bundleInfo.bundleNameValue]?.bundleVersionValue ?: 0))
                    put("bundle_size", info.bundleSize)
                    put("phase", info.phase)
                    put("bundle_name", bundleInfo.bundleNameValue)
                    put("version", bundleInfo.bundleVersionValue)
                    put("has_update_config", KamaSettings.hasUpdateConfig)
                }.toMutableMap().apply {
                    put("error_msg", info.errorMsg ?: "")
                    put("duration", info.duration)
                    put("download_url", info.downloadUrl ?: "")
                    put("download_pending_duration", info.downloadPendingDuration)
                    // 文件状态：1=存在, 2=不存在
                    put("zip_file_status", if (getZipFile(bundleInfo).exists()) 1 else 2)
                    put("patch_file_status", if (getPatchZipFile(bundleInfo).exists()) 1 else 2)
                }
                val p = map.packKamaBundleStatus().withBundleInfo(bundleInfo)
                ServiceLocator.getStorage().sendEvent("kama_download_result", p, false)
                // Only the non-KamaException branch of downloadFullBundle passes a throwable, so
                // only that case also goes to reportError, with the unpacked map as context.
                t?.let {
                    ServiceLocator.getStorage().reportError(it, map)
                }
            }
        }
    }
    @Volatile
    var state: TaskState = TaskState.Pending

    /**
     * Failure code handed to the callback. downloadFullBundle sets the KamaException code or 99,
     * prepareRuntimeDirectory sets 15 and unzipBundle sets 3. Patch failures never set it, so a
     * failed patch followed by a successful full download leaves it 0.
     */
    private var errorCode: Int = 0

    /**
     * True only when the target zip exists and verifyZipMd5 passes. A mismatch deletes the file so
     * it will be fetched again. An exception during verification returns false and keeps the file.
     */
    fun isDownloaded(): Boolean {
        val file = getZipFile(bundleInfo)
        if (file.exists()) {
            try {
                if (!verifyZipMd5(bundleInfo, file)) {
                    // 已经下载的文件md5校验失败, 删除文件重新下载
                    ServiceLocator.getNetwork().info(TAG, "downloadKamaFile: md5 check failed. $bundleInfo")
                    safeCall { file.delete() }
                    return false
                }
                ServiceLocator.getNetwork().info(TAG, "BundleUpdateTask zip Downloaded. bundleName:${bundleInfo.bundleName}")
                return true
            } catch (_: Exception) {}
        }
        return false
    }

    /**
     * A KamaException is returned unchanged; any other throwable is wrapped with code 99, its
     * message (or "") and itself as cause, so every report carries an error code.
     */
    private fun Throwable.toBundleException(): KamaException {
        return (this as? KamaException) ?: KamaException(
            errorCode = 99,
            message = message ?: "",
            cause = this
        )
    }

    // 下载实际的Bundle zip file
    private fun downloadBundleFile() {
        // Order of preference: a verified existing zip, then a patch against the current bundle's
        // zip, then a full download. CURRENT_BUNDLE_INFO_NULL is also the reason when
        // currentBundleInfo is present but its zip file does not exist.
        val downloadFile = if (isDownloaded()) {
            getZipFile(bundleInfo)
        } else {
            val baseZipFile = currentBundleInfo?.let { getZipFile(it) }
            if (baseZipFile?.exists() == true) {
                downloadPatchBundle(baseZipFile)
            } else {
                downloadFullBundle(RejectReason.CURRENT_BUNDLE_INFO_NULL)
            }
        }

        // Both download paths report their own failures and return null instead of throwing. This
        // turns null into an exception so run stops before the version directory is touched.
        if (downloadFile == null) {
            ServiceLocator.getNetwork().info(TAG, "downloadBundleFile failed bundleName:${bundleInfo.bundleName}")
            throw IllegalStateException("download file failed!")
        }
    }

    private fun downloadFullBundle(reason: RejectReason): File? {
        ServiceLocator.getNetwork().info(TAG, "BundleUpdateTask downloadFullBundle. bundleName:${bundleInfo.bundleName}" + " reject:$reason")
        val downloadStartTime = SystemClock.elapsedRealtime()
        // The constructor argument 2 here and 1 in the patch path match the phase values 2 and 1
        // added to exception reports from these paths.
        val userMetadata = UserMetadata(2).apply {
            usePatch = false
            patchRejectionReason = reason.text
            downloadUrl = bundleInfo.bundleUrlValue.orEmpty()
            // Elapsed time since the manager's last fetch. For example, a last fetch at 10000 ms
            // and a start at 10350 ms give 350. It is 0 when lastFetchRealtime is not positive.
            downloadPendingDuration = if (PelreLorManager.lastFetchRealtime > 0)
                downloadStartTime - PelreLorManager.lastFetchRealtime else 0L
        }
        try {
            val targetFile = getZipFile(bundleInfo)
            // A null bundleUrl returns null from inside the try. Neither catch runs, so no
            // download-result or exception event is sent for this case.
            val resp = BundleManager.getInstance()?.getConfigHandler()?.downloadBody(bundleInfo.bundleUrl ?: return null)
            // A missing BundleManager instance, a missing config handler, or a null body from
            // downloadBody all end up here as error code 1.
            if (resp == null) {
                ServiceLocator.getNetwork().info(TAG, "downloadKamaFile: resp is null")
                throw KamaException(1, "downloadKamaFile: resp is null")
                    .addDetail("bundle_url", bundleInfo.bundleUrlValue)
            }

            // The response body is streamed over any existing file at the zip path. A null parent
            // directory gives code 6, and a parent that neither exists nor can be created gives
            // code 12.
            targetFile.parentFile?.let {
                if (it.exists() || it.mkdirs()) {
                    FileOutputStream(targetFile).use { fos ->
                        resp.byteStream().copyTo(fos)
                    }
                } else {
                    throw KamaException(12, "parent file mkdirs fail")
                        .addDetail("bundle_url", bundleInfo.bundleUrlValue)
                        .addDetail("parent_dir_path", it.absolutePath)
                }
            } ?: run {
                ServiceLocator.getNetwork().info(TAG, "downloadKamaFile: zip dir is null")
                throw KamaException(6, "parent dir null")
                    .addDetail("bundle_url", bundleInfo.bundleUrlValue)
            }

            if (!targetFile.exists()) {
                throw KamaException(8, "zip file not exist")
                    .addDetail("bundle_url", bundleInfo.bundleUrlValue)
                    .addDetail("zip_file_path", targetFile.absolutePath)
            }

            // An exception thrown by verification is kept as the cause and counted as a mismatch.
            // In both cases the file is deleted and code 2 is thrown.
            var md5Error: Exception? = null
            val isSuccessful = try {
                verifyZipMd5(bundleInfo, targetFile)
            } catch (e: Exception) {
                md5Error = e
                false
            }
            if (!isSuccessful) {
                ServiceLocator.getNetwork().info(TAG, "downloadKamaFile: md5 check failed. $bundleInfo")
                // The status is captured before the delete so the report shows whether the file
                // was present when verification failed.
                val statusStr = targetFile.exists().toStatusString()
                targetFile.delete()
                throw KamaException(errorCode = 2, message = "md5 not match", cause = md5Error)
                    .addDetail("bundle_url", bundleInfo.bundleUrlValue)
                    .addDetail("zip_file_path", targetFile.absolutePath)
                    .addDetail("zip_file_status", statusStr)
            }

            // Content-Length is preferred when positive. An unknown length (such as -1) falls back
            // to the size of the written file, and the final value goes through
            // valueOrDefault(0L).
            val downloadSize = safeCall {
                if (resp.contentLength() > 0) resp.contentLength() else targetFile.length()
            }
            userMetadata.errorCode = 0
            userMetadata.duration = SystemClock.elapsedRealtime() - downloadStartTime
            userMetadata.bundleSize = downloadSize.valueOrDefault(0L)
            reportDownloadResult(bundleInfo, userMetadata, null)
            return targetFile
        } catch (e: KamaException) {
            userMetadata.errorCode = e.errorCode
            userMetadata.errorMsg = e.message
            errorCode = e.errorCode
            reportDownloadResult(bundleInfo, userMetadata, null)
            e.addDetail("phase", 2).reportKamaException()
            return null
        } catch (t: Throwable) {
            userMetadata.errorCode = 99
            userMetadata.errorMsg = t.message ?: ""
            errorCode = 99
            reportDownloadResult(bundleInfo, userMetadata, t)
            val e = t.toBundleException()
            e.addDetail("phase", 2).reportKamaException()
            return null
        }
    }

    /**
     * Every Exception thrown in this block, including the KamaExceptions raised here, is reported
     * with phase 1. Control then falls back to downloadFullBundle with the exception's
     * RejectReason, so the caller receives the full download's result.
     */
    private fun downloadPatchBundle(baseInfoFile: File): File? {
        return try {
            ServiceLocator.getNetwork().info(TAG, "BundleUpdateTask downloadPatchBundle. bundleName:${bundleInfo.bundleName}")
            val downloadStartTime = SystemClock.elapsedRealtime()
            val patchUrl = bundleInfo.patchUrlValue
            // The base zip is deleted before rejecting a bundle that has no patch URL. Because of
            // that, a later task using the same current bundle finds no base zip and goes straight
            // to a full download.
            if (patchUrl.isNullOrEmpty()) {
                try {
                    baseInfoFile.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                throw KamaException(
                    errorCode = 10,
                    message = "bundleInfo without patchUrl",
                    patchInfo = RejectReason.PATCH_URL_NULL
                )
            }

            // A local copy of the property allows a smart cast after the null check below.
            val currentBundleInfo = currentBundleInfo
            // The update is rejected with code 5 when there is no current bundle info or when its
            // isZipValid() returns false.
            if (currentBundleInfo == null || !currentBundleInfo.isZipValid()) {
                throw KamaException(
                    errorCode = 5,
                    message = "base file file not available",
                    patchInfo = RejectReason.CURRENT_BUNDLE_FILE_NULL
                )
            }

            ServiceLocator.getNetwork().debug(TAG, "patchBundle: ${bundleInfo.bundleName}, ${bundleInfo.patchUrl}")
            val newZip = getZipFile(bundleInfo)
            val patchFile = getPatchZipFile(bundleInfo)
            val body = BundleManager.getInstance()?.getConfigHandler()?.downloadBody(patchUrl)
                ?: throw KamaException(
                    errorCode = 1,
                    message = "download with null response",
                    patchInfo = RejectReason.PATCH_DOWNLOAD_FAILED,
                    ).addDetail("patch_url", bundleInfo.patchUrlValue)

            // Errors while copying the patch body become code 13 with the cause attached. A failed
            // mkdirs gives code 12. A null parent directory also deletes the base zip and gives
            // code 11.
            patchFile.parentFile?.let {
                if (it.exists() || it.mkdirs()) {
                    try {
                        // 下载文件
                        FileOutputStream(patchFile).use { fos ->
                            body.byteStream().copyTo(fos)
                        }
                    } catch (t: Throwable) {
                        throw KamaException(
                            errorCode = 13,
                            message = RejectReason.PATCH_COPY_RESPONSE_FAIL.text,
                            patchInfo = RejectReason.PATCH_COPY_RESPONSE_FAIL,
                            cause = t
                        ).addDetail("patch_url", bundleInfo.patchUrlValue)
                    }
                } else {
                    throw KamaException(
                        errorCode = 12,
                        message = "patch parent dir create failed",
                        patchInfo = RejectReason.PATCH_PARENT_DIR_NULL
                    ).addDetail("patch_parent_file_path", it.absolutePath)
                        .addDetail("patch_url", bundleInfo.patchUrlValue)
                }
            } ?: run {
                safeCall { baseInfoFile.delete() }
                throw KamaException(
                    errorCode = 11,
                    message = RejectReason.PATCH_PARENT_DIR_NULL.text,
                    patchInfo = RejectReason.PATCH_PARENT_DIR_NULL
                ).addDetail("patch_file_path", patchFile.absolutePath)
                    .addDetail("patch_url", bundleInfo.patchUrlValue)
            }

            // Both inputs are checked right before bspatch, and the existence status of each is
            // attached to the report.
            if (!baseInfoFile.exists() || !patchFile.exists()) {
                throw KamaException(
                    errorCode = 7,
                    message = "base file or patch file not exist",
                    patchInfo = RejectReason.PATCH_FAILED
                ).addDetail("base_file_status", baseInfoFile.exists().toStatusString())
                    .addDetail("base_file_path", baseInfoFile.absolutePath)
                    .addDetail("patch_file_status", patchFile.exists().toStatusString())
                    .addDetail("patch_file_path", patchFile.absolutePath)
                    .addDetail("patch_url", bundleInfo.patchUrlValue)
            }

            // The arguments are the base zip, the output path (the new bundle's zip) and the patch
            // file. Any return value other than 0 is treated as failure with code 14.
            val patchResult = BSPatchUtil.bspatch(
                baseInfoFile.absolutePath,
                newZip.absolutePath,
                patchFile.absolutePath
            )

            ServiceLocator.getNetwork().info(TAG, "patchResult:$patchResult patchBundle:${bundleInfo.bundleName}")

            if (patchResult != 0) {
                throw KamaException(
                    errorCode = 14,
                    message = "bspatch failed code:$patchResult",
                    patchInfo = RejectReason.BSPATCH_FAILED
                ).addDetail("base_file_status", baseInfoFile.exists().toStatusString())
                    .addDetail("base_file_path", baseInfoFile.absolutePath)
                    .addDetail("patch_file_status", patchFile.exists().toStatusString())
                    .addDetail("patch_file_path", patchFile.absolutePath)
                    .addDetail("patch_file_size", safeCall { patchFile.length() } ?: 0L)
                    .addDetail("patch_url", bundleInfo.patchUrlValue)
            }

            // The rebuilt zip must match the new bundle's md5. On a mismatch the output zip and
            // the patch file are deleted while the base zip is kept. The md5 and size of both base
            // and output are attached for diagnosis.
            var md5Error: Exception? = null
            val isSuccessful = try {
                verifyZipMd5(bundleInfo, newZip)
            } catch (e: Exception) {
                md5Error = e
                false
            }
            if (!isSuccessful) {
                safeCall {
                    newZip.delete()
                    patchFile.delete()
                }
                throw KamaException(
                    errorCode = 2,
                    message = RejectReason.PATCH_MD5_FAILED.text,
                    patchInfo = RejectReason.PATCH_MD5_FAILED,
                    cause = md5Error
                ).addDetail("target_file_path", newZip.absolutePath)
                    .addDetail("target_file_status", newZip.exists().toStatusString())
                    .addDetail("base_bundle_info_str", currentBundleInfo.toJson())
                    .addDetail("base_bundle_file_md5", currentBundleInfo.fileMd5(baseInfoFile))
                    .addDetail("base_bundle_file_size", safeCall { baseInfoFile.length() } ?: 0L)
                    .addDetail("base_bundle_file_path", baseInfoFile.absolutePath)
                    .addDetail("new_bundle_info_str", bundleInfo.toJson())
                    .addDetail("target_bundle_file_md5", bundleInfo.fileMd5(newZip))
                    .addDetail("target_bundle_file_size", safeCall { newZip.length() } ?: 0L)
                    .addDetail("patch_url", bundleInfo.patchUrlValue)
            }
            // The size reported for a patch update is the patch download's size, not the size of
            // the rebuilt zip.
            val downloadSize = safeCall {
                if (body.contentLength() > 0) body.contentLength() else patchFile.length()
            }
            // The base zip and patch file are deleted only after the new zip has passed
            // verification.
            safeCall {
                baseInfoFile.delete()
                patchFile.delete()
            }
            ServiceLocator.getNetwork().info(TAG, "patch bundle ${bundleInfo.bundleName} patch succeed")

            val userMetadata = UserMetadata(1).apply {
                usePatch = true
                errorCode = 0
                duration = SystemClock.elapsedRealtime() - downloadStartTime
                downloadUrl = bundleInfo.patchUrlValue
                downloadPendingDuration = if (PelreLorManager.lastFetchRealtime > 0)
                    downloadStartTime - PelreLorManager.lastFetchRealtime else 0L
                bundleSize = downloadSize.valueOrDefault(0L)
            }
            reportDownloadResult(bundleInfo, userMetadata, null)
            newZip
        } catch (e: Exception) {
            val bundleException = e.toBundleException()
            ServiceLocator.getNetwork().info(TAG, "patchBundle failed. code:${bundleException.errorCode} reject:${bundleException.patchInfo}")
            bundleException.addDetail("phase", 1).reportKamaException()
            // A non-KamaException carries no reject reason, so PATCH_FAILED is passed to the full
            // download.
            val rejectReason = (e as? KamaException)?.patchInfo ?: RejectReason.PATCH_FAILED
            return downloadFullBundle(rejectReason)
        }
    }

    // 上报 Kama 异常埋点
    private fun KamaException.reportKamaException() {
        val exception = this
        CoroutineScope(ServiceLocator.getTracker()).launch {
            // The exception's own details map is modified to include a JSON snapshot of the bundle
            // map. The snapshot goes through safeCall.
            val bundleConfigMap = safeCall { PelreLorManager.getBundleMapCopy().toJson() }
            exception.details["bundle_config_map"] = bundleConfigMap
            val map = mutableMapOf<String, Any?>(
                "error_msg" to exception.getDisplayMessage(),
                "error_code" to exception.errorCode
            )
            map.putAll(exception.details)
            map.packKamaBundleStatus()
            ServiceLocator.getStorage().sendEvent("kama_manager_exception", map, false)
        }
    }

    /**
     * The whole version directory is deleted and recreated, so files from an earlier partial unzip
     * cannot mix with the new ones. Any exception sets code 15 and is rethrown so run stops.
     */
    private fun prepareRuntimeDirectory() {
        try {
            ServiceLocator.getNetwork().info(TAG, "BundleUpdateTask prepareRuntimeDirectory. bundleName:${bundleInfo.bundleName}")
            val dir = getVersionDir(bundleInfo)
            if (dir.exists()) {
                // 版本目录存在，先删除文件
                ServiceLocator.getNetwork().debug(TAG, "downloadKamaFile: remove dirty files $dir")
                dir.deleteRecursively()
            }
            dir.mkdirs()
        } catch (e: Exception) {
            ServiceLocator.getNetwork().info(TAG, "downloadKamaFile: ${e.message}")
            errorCode = 15
            throw IllegalStateException("prepareRuntimeDirectory error", e)
        }
    }

    /**
     * Any exception from unzipping sets code 3 and is rethrown as IllegalStateException, which
     * makes run report failure.
     */
    private fun unzipBundle() {
        try {
            bundleInfo.unzipBundleInfo()
        } catch (e: Exception) {
            ServiceLocator.getNetwork().info(TAG, "downloadKamaFile: ${e.message}")
            errorCode = 3
            throw IllegalStateException("unzipBundle error", e)
        }
    }

    // 将 zip 包中的条目解压到 Bundle 目录
    @Throws(IOException::class)
    private fun PelreLorInfo.unzipBundleInfo() {
        // Entries are processed in stream order. A bad name throws IOException part-way through,
        // so entries already written stay on disk. Files overwrite existing ones, and their parent
        // directories are created first.
        ZipInputStream(FileInputStream(getZipFile(this))).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                if (!isRelativeEntryName(entry.name)) {
                    throw IOException("Invalid zip entry name: ${entry.name}")
                }
                val file = getBundleFile(this, entry.name)
                ServiceLocator.getNetwork().debug(TAG, "unzipBundleInfo: ${entry.name}, ${file.absolutePath}")
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { fos ->
                        zis.copyTo(fos)
                    }
                }
                zis.closeEntry()
                entry = zis.nextEntry
            }
        }
    }
    // zip 条目名必须是相对路径且不能跳出 Bundle 目录
    private fun isRelativeEntryName(name: String): Boolean {
        // Names starting with / or \ and absolute paths are rejected, as is any ".." segment split
        // on either separator. For example, "a/../b" is rejected, while "a/..b" passes because its
        // segment is "..b".
        if (name.startsWith("/") || name.startsWith("\\") || File(name).isAbsolute) return false
        return name.split('/', '\\').none { it == ".." }
    }

    /**
     * Receives the new bundle info, the success flag and errorCode. It must be assigned before run
     * to be called.
     */
    var callback: ((PelreLorInfo, Boolean, Int) -> Unit)? = null
    private fun notifyCallback(success: Boolean) {
        // state is set before the callback runs, so the callback already sees Success or Failed.
        state = if (success)TaskState.Success else TaskState.Failed
        callback?.invoke(bundleInfo, success, errorCode)
    }

    /**
     * The three steps run synchronously on the calling thread. The first exception ends the run
     * with notifyCallback(false), and the callback fires on either outcome.
     */
    override fun run() {
        state = TaskState.Running
        ServiceLocator.getNetwork().info(TAG, "BundleUpdateTask run. bundleName:${bundleInfo.bundleName}")

        try {
            // 1. 下载并校验 Bundle 文件（支持差分升级）
            downloadBundleFile()
            // 2. 准备运行时目录
            prepareRuntimeDirectory()
            // 3. 解压 Bundle 文件
            unzipBundle()
        } catch (e: Exception) {
            // zip包解压失败，不删除zip包，可以重新解压
            notifyCallback(false)
            return
        }
        // This is reached only when all three steps completed without throwing.
        notifyCallback(true)
    }
}
