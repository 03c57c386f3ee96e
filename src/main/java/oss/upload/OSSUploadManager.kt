/*
 * Uploads a local file to Alibaba OSS as a resumable upload and then reports the stored object to
 * the app's backend. uploadFile hands a CompletableDeferred to uploadFileToOSS, which completes it
 * with the backend reply or an error response. uploadFileToOSS checks the credentials provider's
 * token on the IO dispatcher, builds the shared client, creates the request, uploads, and posts
 * the file details to policy_callback. The provider and client are singletons created once, and
 * the client must be built after the provider because it reads its endpoint from the provider's
 * cached policy.
 */
package oss.upload

import app.AppHolder
import app.executor2.AppDispatchers
import app.log.Logger
import app.util.addAllToJson
import app.util.jsonObjectOf
import android.app.Application
import android.net.Uri
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import upload.model.FileInfo
import upload.model.UploadFileBean
import java.io.File

object OSSUploadManager {
    
    private const val LOG_TAG = "OSSUploadManager"
    
    /**
     * Built once by initOssClient and reused by every later upload, so its endpoint is whatever
     * the cached policy held when it was first created.
     */
    private var ossClient: OSSClient? = null
    /**
     * Created on the first upload from the policy URL and kept afterwards; the client, the object
     * key and the callback body all read bucket, dir and endpoint from its cached policy.
     */
    private var uploadConfig: CustomOssAuthCredentialsProvider? = null

    /**
     * 处理进度回调，返回百分比
     */
    private fun reportProgress(onProgress: (Int) -> Unit, request: Any?, uploaded: Long, total: Long) {
        OSSLog.logDebug("[testMultipartUpload] - $uploaded $total", false)
        // Multiplying before dividing keeps integer precision and truncates the result, e.g. 1 of
        // 3 bytes gives 100 / 3 = 33.
        val percentage = ((uploaded * 100) / total).toInt()
        Logger.logDebug(LOG_TAG) { progressMessage(percentage) }
        onProgress(percentage)
    }

    private fun progressMessage(percentage: Int) = "onProgress:$percentage"

    private fun describeCheckError(error: Exception) = "OSS checkIfValid error:${error.message}"

    private fun describeUploadResult(
        uploadResult: ResumableUploadResult?,
        request: ResumableUploadRequest,
    ) = "uploadResult:$uploadResult,request.uploadFilePath:${request.objectKey}"

    /**
     * Captures the full stack trace as text, not just the message.
     */
    private fun describeUploadFailure(error: Exception) = "uploadFailed:${Log.getStackTraceString(error)}"
    
    /**
     * 初始化OSS客户端
     */
    private fun initOssClient() {
        // The early return means the timeouts, retries and endpoint are fixed by the first
        // successful call.
        if (ossClient != null) {
            return
        }
        // 创建OSSClient实例。
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒。
        conf.socketTimeout = 15 * 1000 // socket超时15秒。
        conf.maxErrorRetry = 2 // 失败后最大重试次数。
        val context: Application = AppHolder.application
        ossClient = OSSClient(
            context,
            uploadConfig?.getCachedPolicy()?.endpoint,
            uploadConfig,
            conf
        )

        OSSLog.enableLog() // 开启OSS日志
    }
    
    /**
     * 上传文件
     */
    suspend fun uploadFile(
        fileInfo: FileInfo,
        extraParam: Map<String, Any>? = null,
        onProgress: (Int) -> Unit = { _ -> }
    ): BaseResp<UploadFileBean>? {
        // A file without a URI returns null with no network work, unlike the failures below, which
        // return a BaseResp with status -1.
        val fileUri = fileInfo.uri ?: return null
        val result = CompletableDeferred<BaseResp<UploadFileBean>?>()
        this.uploadFileToOSS(fileInfo = fileInfo, fileUri = fileUri, extraParam = extraParam, onProgress = onProgress, result)
        return result.await()
    }

    
    /**
     * 实际的OSS上传实现
     */
    private suspend fun uploadFileToOSS(
        fileInfo: FileInfo,
        fileUri: Uri,
        extraParam: Map<String, Any>? = null,
        onProgress: (Int) -> Unit,
        result: CompletableDeferred<BaseResp<UploadFileBean>?>,
    ) {
        // The URL is only used the first time, when the provider does not exist yet.
        val policyUrl = NetworkManager.baseUrl + "/v1/api/files/request_policy"
        if (uploadConfig == null) {
            uploadConfig = CustomOssAuthCredentialsProvider(policyUrl)
        }
        // 1. 检查凭证有效性
        val checkResult = withContext(AppDispatchers.io) {
            try {
                // A missing provider or a thrown exception both count as an invalid credential;
                // exceptions are logged first.
                uploadConfig?.ensureToken() ?: false
            } catch (e: Exception) {
                Logger.logError(LOG_TAG) { describeCheckError(e) }
                false
            }
        }
        if (!checkResult) {
            result.complete(BaseResp(statusInfo = StatusInfo(-1, "credentialProvider invalid")))
        }
        // 2. 初始化OSS客户端
        try {
            initOssClient()
        } catch (e: Exception) {
            // A client construction error ends the upload here with status -1.
            result.complete(BaseResp(statusInfo = StatusInfo(-1, "initOSS failed")))
            return
        }
        // Resumable upload keeps its checkpoint records in this directory, so a retried upload of
        // the same object key can continue from them.
        val recordDirectory = AppHolder.application.filesDir.absolutePath + "/oss_record/"
        val recordDir = File(recordDirectory)
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }

        // 3. 创建上传请求
        val request = ResumableUploadRequest(
            uploadConfig?.getCachedPolicy()?.bucketName,
            "${uploadConfig?.getCachedPolicy()?.dir}/${fileInfo.md5}${fileInfo.fileName}",
            fileUri,
            recordDirectory
        )
        // Text files get a Content-Disposition of attachment, so browsers download them rather
        // than display them.
        if (fileInfo.fileExtension == "txt") {
            var objectMetadata = ObjectMetadata()
            objectMetadata.setContentDisposition("attachment")
            request.setMetadata(objectMetadata)
        }
        // 设置是否在取消断点上传时删除对应的断点记录及已上传的数据。
        request.setDeleteUploadOnCancelling(false)
        // 设置是否开启crc64校验
        request.setCRC64(OSSRequest.CRC64Config.YES)
        // Adapts the OSS progress callback to reportProgress, passing the caller's onProgress
        // through.
        val progressCallback = { request: Any?, currentSize: Long, totalSize: Long ->
            reportProgress(onProgress, request, currentSize, totalSize)
        }
        request.setProgressCallback(progressCallback)

        // 4. 执行上传
        val uploadResult = withContext(AppDispatchers.io) {
            try {
                val uploadResult: ResumableUploadResult? = ossClient?.resumableUpload(request)
                Logger.logDebug(LOG_TAG) { describeUploadResult(uploadResult, request) }
                val originFileName = fileInfo.fileName
                // fileName is the last segment of the object key, so it includes the MD5 prefix,
                // while originFileName is the plain name; size is sent as a string.
                val body = jsonObjectOf(
                    "bucketName" to request.bucketName,
                    "fileMd5" to fileInfo.md5,
                    "fileName" to getFileNameFromPath(request.objectKey),
                    "originFileName" to originFileName,
                    "dir" to uploadConfig?.getCachedPolicy()?.dir,
                    "endpoint" to uploadConfig?.getCachedPolicy()?.endpoint,
                    "size" to "${fileInfo.fileSize}",
                    "mimeType" to fileInfo.fileType,
                )
                // Caller-supplied fields are added to the same JSON body.
                body.addAllToJson(extraParam ?: emptyMap())
                val res = NetworkManager.postJson<BaseResp<UploadFileBean>>(
                    url = NetworkManager.baseUrl + "/v1/api/files/policy_callback",
                    body = body
                )
                res
            } catch (e: Exception) {
                // Any exception from the upload or the callback post becomes a status -1 response
                // carrying its message; the stack trace is logged only in debug builds.
                if (AppHolder.isDebug) {
                    Logger.logError(LOG_TAG) { describeUploadFailure(e) }
                }
                val res = BaseResp<UploadFileBean>(statusInfo = StatusInfo(-1, "policy_callback failed:${e.message}"))
                res
            }
        }
        result.complete(uploadResult)
    }
}
