/*
 * Prepares an image for cropping and turns the crop activity's reply into an ImageCropArgs. On the
 * IO dispatcher, a "http"-prefixed address is first downloaded through Glide, whose callback
 * resumes the suspended coroutine with a local path. The content URI or file path is then copied
 * into the app cache, and an output cache Uri is derived. Both Uris go to the activity result
 * launcher as CropParams. CropContract turns those into an ImageCropActivity intent and reads the
 * cropped Uri back via UCrop; resultUri is reset on each launch.
 */
package com.pelneren.moss.business.user.impl.ui.crop

import app.AppHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.executor2.AppDispatchers
import app.imagecrop.ImageCropArgs
import app.imagecrop.ImageCropListener
import com.pelneren.moss.common.util.isNotNullOrEmpty
import com.yalantis.ucrop.UCrop
import androidx.activity.result.ActivityResultLauncher as i_2
import androidx.activity.result.contract.ActivityResultContract as a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片剪裁请求发起器，
 *
 */
class ImageCropLauncher(
    private val launcher: i_2<CropParams>
) : ImageCropListener {

    /**
     * 目标url
     */
    private var resultUri: Uri? = null

    /**
     * 发起裁剪请求，如果是网络地址则会自动先进行下载
     *
     * @param url 被裁剪的图片地址，可以是内容URI，文件路径，或者是网络地址
     */
    fun launchCrop(context: Context?, scope: CoroutineScope, url: String) {
        scope.launch(AppDispatchers.io()) {
            // A null context ends the coroutine before any download, copy or launch happens.
            if (context == null) return@launch
            // This is cleared first so a failed request does not leave an earlier request's output
            // Uri behind.
            resultUri = null
            // Only the "http" prefix is checked, so "https" addresses also download; anything else
            // is treated as a content URI or file path.
            val originUrl = if (url.startsWith("http")) {
                // Suspends until GlideCallback invokes ResolveCallback, which resumes with the
                // downloaded file's absolute path, or with null when Glide reports failure.
                suspendCoroutine<String?> { downloadImage(context, url, ResolveCallback(it)) }
            } else {
                url
            }
            if (originUrl.isNotNullOrEmpty()) {
                try {
                    // The hash comes from the original url, not the downloaded path, so repeating
                    // a url reuses and overwrites the same "copy_<hash>" cache file.
                    val hash = url.hashCode()
                    val cacheUri = copyToCacheFile(originUrl!!, "copy_$hash")
                    // Seconds resolution: two launches for the same url within one second get the
                    // same output name, e.g. "crop_1700_copy_42".
                    val timestamp = System.currentTimeMillis() / 1000
                    resultUri = cacheUri("crop_${timestamp}_copy_$hash")
                    launcher.launch(CropParams(cacheUri, resultUri!!))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCropArgs(fragment: Fragment, args: ImageCropArgs) {
        launchCrop(fragment.context, fragment.viewLifecycleOwner.lifecycleScope, args.inputUri)
    }

    /**
     * Adapts Glide's path callback to the coroutine continuation used in launchCrop.
     */
    private class ResolveCallback(private val cont: Continuation<String?>) : (String?) -> Unit {

        override fun invoke(url: String?) {
            cont.resumeWith(Result.success(url))
        }
    }

    /**
     * 用Glide把网络图片下载为本地文件
     *
     */
    private fun downloadImage(
        context: Context,
        url: String,
        listener: (String?) -> Unit
    ) {
        val callback = GlideCallback(listener)
        Glide.with(context).downloadOnly().load(url).listener(callback)
            .submit()
    }

    /**
     * Both methods return false, so Glide still runs its own handling of the target after the
     * listener is notified.
     */
    private class GlideCallback(private val listener: (String?) -> Unit) : RequestListener<File> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            listener(null)
            return false
        }

        override fun onResourceReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            listener(resource?.absolutePath)
            return false
        }
    }

    /**
     * 获取一个APP内部缓存文件的Uri
     *
     * @param name 文件名称
     */
    private fun cacheUri(name: String) = AppHolder.context.run {
        Uri.fromFile(File(cacheDir, name))
    }

    /**
     * 把源文件复制到APP内部缓存目录
     *
     * @param url 源地址，内容URI或文件路径
     * @param name 缓存文件名
     */
    @Throws(IOException::class)
    private fun copyToCacheFile(url: String, name: String): Uri {
        val tempFile = File(AppHolder.context.cacheDir, name)
        val inputStream = if (url.startsWith("content://")) {
            AppHolder.context.contentResolver.run {
                openInputStream(Uri.parse(url))
            }!!
        } else {
            FileInputStream(File(url))
        }
        val out = FileOutputStream(tempFile)
        // Transfer bytes from in to out
        val buf = ByteArray(1024)
        var len: Int
        try {
            // read returns -1 at end of stream, and only the len bytes actually read are written.
            while (inputStream.read(buf).also { len = it } > -1) {
                out.write(buf, 0, len)
            }
            out.flush()
        } finally {
            inputStream.close()
            out.close()
        }
        return Uri.fromFile(tempFile)
    }

    /**
     * 裁剪请求参数
     *
     * @property uri  待裁剪文件的uri，本机地址
     * @property outputUri 裁剪结果保存的uri
     */
    @Parcelize
    data class CropParams(
        val uri: Uri,
        val outputUri: Uri,
    ) : Parcelable

    companion object {
        /**
         * 创建参考图片裁剪协议
         *
         */
        fun makeCropContract(): a_2<CropParams, ImageCropArgs> = CropContract()
    }
    
    private class CropContract : a_2<CropParams, ImageCropArgs>() {

        override fun createIntent(context: Context, input: CropParams): Intent {
            return ImageCropActivity.createIntent(context, input)
        }

        /**
         * resultCode is not checked, so outImageUri is null whenever the intent is null or carries
         * no UCrop output.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ImageCropArgs {
            return ImageCropArgs(
                outImageUri = intent?.let { UCrop.getOutput(it) }
            )
        }
    }
}

/** The same as [AppDispatchers.io]. */
private fun AppDispatchers.io() = io
