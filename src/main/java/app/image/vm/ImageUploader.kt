package app.image.vm

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.create.BrariTorParam
import app.create.Image
import app.create.ModelOption
import app.util.ApiResult
import upload.model.UploadFileBean

/**
 * 统一的文件上传接口
 */
interface ImageUploader {

    /**
     * 上传图片
     */
    suspend fun uploadImage(uri: Uri, bizType: String?, extra: Map<String, Any?>? = null): ApiResult<UploadFileBean>

    /**
     * 检查并上传图片
     */
    suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        bizType: String?,
        sizeName: Int? = null,
        extra: Map<String, Any?>? = null,
    ): ApiResult<UploadFileBean>

    /**
     * 带人脸检测上传
     */
    suspend fun uploadWithDetectFace(context: Context, uri: Uri, extra: Map<String, Any?>? = null): ApiResult<Uri>

    /**
     * 绑定到 Fragment
     */
    fun attachToFragment(fragment: Fragment)

    /**
     * 获取上传配置
     */
    suspend fun fetchUploadConfig(param: BrariTorParam): Image?

    /**
     * 从URL上传文件
     */
    suspend fun uploadFromUrl(context: Context, path: String): ApiResult<String>

    /**
     * 解析文件路径
     */
    suspend fun resolveFilePath(context: Context, uri: Uri): ApiResult<String>

    /**
     * 设置监听器
     */
    fun setUploadListener(listener: ModelOption?)

    /**
     * 获取当前监听器
     */
    fun getUploadListener(): ModelOption?
}
