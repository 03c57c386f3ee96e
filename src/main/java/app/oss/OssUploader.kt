/*
 * Uploads local files to a bucket through the Alibaba Cloud OSS Android SDK and returns a URL
 * built from the config. create lazily builds one shared instance, and its init builds the SDK
 * client from the config's credentials and endpoint. uploadFile turns the SDK's asynchronous put
 * callbacks into a suspending call. uploadFiles runs uploadFile one path at a time. Both the
 * object key and the returned URL use only the file name appended to a config prefix.
 */
package app.oss

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class OssUploader private constructor(
    private val context: Context,
    private val config: OssConfig
) {
    /**
     * Assigned by createClient during init, and each later createClient call replaces it with a
     * new client built from the same config.
     */
    private var client: OSS? = null

    companion object {
        private const val TAG = "MMOSSUploader"

        /**
         * Volatile so the unlocked first read in create sees an instance that another thread
         * published.
         */
        @Volatile
        private var instance: OssUploader? = null

        // 清除当前单例实例
        @JvmStatic
        fun clearInstance() {
            // After this, the next create call builds a new instance with whatever config that
            // call is given.
            synchronized(this) {
                instance = null
            }
        }

        @JvmStatic
        fun create(context: Context, config: OssConfig? = null): OssUploader {
            // This uses double-checked locking. Once an instance exists, the context and config
            // arguments are ignored, so a different config only takes effect after clearInstance.
            return instance ?: synchronized(this) {
                instance ?: OssUploader(
                    context.applicationContext,
                    config ?: OssConfigs.defaultConfig()
                ).also { instance = it }
            }
        }

        @JvmStatic
        fun createWithDefaults(context: Context, useDefault: Boolean = true): OssUploader {
            // true picks defaultConfig and false picks alternateConfig. Because this goes through
            // create, the choice matters only when no instance exists yet.
            val config = if (useDefault) OssConfigs.defaultConfig() else OssConfigs.alternateConfig()
            return create(context, config)
        }
    }

    init {
        // The client is built eagerly so that uploads find it already set when ensureClient
        // checks.
        createClient()
    }

    /**
     * 确保客户端已初始化
     * @throws IllegalStateException 当客户端未初始化时抛出
     */
    private fun ensureClient() {
        check(client != null) { "OSS客户端初始化失败" }
    }

    /**
     * 根据文件路径获取对应的 MIME 类型
     * @param path 文件路径
     * @return 对应的 MIME 类型
     */
    private fun getMimeType(path: String): String {
        // The type comes from the lowercased text after the last dot. For example, "Clip.MOV"
        // gives "mov" and so video/quicktime. A name with no extension or an unlisted one gets
        // application/octet-stream.
        return when (File(path).extension.lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "mp4" -> "video/mp4"
            "mov" -> "video/quicktime"
            "avi" -> "video/x-msvideo"
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            "json" -> "application/json"
            "xml" -> "application/xml"
            "zip" -> "application/zip"
            else -> "application/octet-stream"
        }
    }

    /**
     * 获取当前使用的OSS配置
     * @return 当前的OSS配置
     */
    fun currentConfig(): OssConfig {
        return config
    }

    /**
     * 检查客户端是否已初始化
     * @return 客户端是否已初始化
     */
    fun hasClient(): Boolean {
        return client != null
    }

    /**
     * 使用新配置创建一个新的上传器实例
     * @param newConfig 新的OSS配置
     * @return 新的上传器实例
     */
    fun withConfig(newConfig: OssConfig): OssUploader {
        // Builds a separate instance outside the shared one, so later create calls still return
        // the old instance.
        return OssUploader(context, newConfig)
    }

    // 初始化 OSS 客户端
    fun createClient() {
        // 使用阿里云提供的 SDK 创建 OSS 客户端
        val credentialProvider = OSSPlainTextAKSKCredentialProvider(
            config.getKeyId(),
            config.getKeySecret()
        )
        // Allows 5 concurrent requests and 3 retries, with 60000 ms connection and socket
        // timeouts.
        val oConf = ClientConfiguration().apply {
            maxConcurrentRequest = 5
            maxErrorRetry = 3
            connectionTimeout = 60000
            socketTimeout = 60000
        }
        client = OSSClient(context, config.getEndpointHost(), credentialProvider, oConf)
    }

    /**
     * 上传单个文件
     * @param filePath 要上传的文件路径
     * @return 上传成功后的文件URL
     * @throws IllegalStateException 当客户端未初始化时抛出
     * @throws IllegalArgumentException 当文件不存在时抛出
     * @throws Exception 其他上传过程中的异常
     */
    suspend fun uploadFile(filePath: String): String {
        ensureClient()
        // A mutable property can't be smart-cast, so a local non-null copy is taken. A later
        // createClient replacing client does not affect this upload.
        val ossClient = client ?: throw IllegalStateException("OSS客户端为空")
        Log.d(TAG, "开始上传文件: $filePath")
        val fileName = File(filePath).name
        // For example, prefix "img/" with "/sdcard/a/Photo.jpg" gives "img/Photo.jpg". The
        // directory is dropped, so same-named files from different folders share one key.
        val objectKey = "${config.getUriPrefixValue()}${fileName}"

        // 检查文件是否存在
        val fileToUpload = File(filePath)
        // A missing file fails here, before any request is built, with IllegalArgumentException
        // instead of going through the SDK callback.
        if (!fileToUpload.exists()) {
            throw IllegalArgumentException("文件不存在: $filePath")
        }

        // Suspends until either onSuccess or onFailure resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            val oPutRequest = PutObjectRequest(config.getBucketName(), objectKey, filePath).apply {
                val metadata = ObjectMetadata()
                metadata.setHeader("Content-Type", getMimeType(fileName))
                this.metadata = metadata

                // One shared logger object receives progress for every upload.
                progressCallback = UploadProgressLogger
            }

            // 执行异步上传
            val task = ossClient.asyncPutObject(
                oPutRequest,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        // The URL is urlPrefix plus the same bare file name and doesn't read
                        // anything from result.
                        val url = config.getUrlPrefixValue() + fileName
                        Log.d(TAG, "上传文件: $filePath 成功，URL: $url")
                        continuation.resume(url)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientExcep: ClientException?,
                        serviceExcep: ServiceException?
                    ) {
                        val errMsg = when {
                            clientExcep != null -> {
                                "客户端异常: ${clientExcep.message}"
                            }
                            serviceExcep != null -> {
                                "服务端异常: ${serviceExcep.message}"
                            }
                            else -> "未知异常"
                        }
                        Log.e(TAG, "上传文件: $filePath 失败: $errMsg")
                        // A client exception is preferred over a service exception. If both are
                        // null, a plain Exception carrying the logged message is thrown.
                        continuation.resumeWithException(clientExcep ?: serviceExcep ?: Exception(errMsg))
                    }
                }
            )

            // 当协程被取消时取消上传任务
            continuation.invokeOnCancellation {
                // Cancelling the waiting coroutine also cancels the SDK upload task.
                task.cancel()
            }
        }
    }

    /**
     * 上传多个文件
     * @param filePaths 要上传的文件路径列表
     * @return 文件路径到URL的映射
     * @throws Exception 上传过程中的异常
     */
    suspend fun uploadFiles(filePaths: List<String>): Map<String, String?> {
        ensureClient()
        val results = mutableMapOf<String, String?>()
        // Uploads run in order, and each one waits for the previous to finish.
        for (filePath in filePaths) {
            try {
                val url = uploadFile(filePath)
                results[filePath] = url
            } catch (e: Exception) {
                Log.e(TAG, "上传文件 $filePath 失败: ${e.message}", e)
                results[filePath] = null
                // The rethrow ends the loop at the first failure. The caller gets the exception
                // instead of the partial map, and the remaining paths are not uploaded.
                throw e
            }
        }
        // Every path now maps to a non-null URL, and a path listed twice leaves one entry.
        return results
    }

}
