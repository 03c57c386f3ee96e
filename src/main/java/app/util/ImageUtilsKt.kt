/*
 * Turns images named by URL, Uri or resource id into local files, bitmaps and animated views,
 * mostly through Glide and BitmapFactory. Remote images are downloaded by downloadToFile, and the
 * callback result is resumed inside toLocalUri and then copied into the app cache by
 * copyToCacheFile. Sizing follows two chains: getImageDimensions builds on getImageSize for the
 * short-side resize in toBitmapResizeByShortSide, and decodeSampledBitmap relies on
 * calculateInSampleSize. Cache files all go under the application cacheDir reached through
 * AppHolder, and blocking Glide get() calls run on AppDispatchers.io.
 */
package app.util

import app.AppHolder
import app.executor2.AppDispatchers
import app.log.Logger
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.pelneren.moss.common.util.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import oss.upload.UploadFileResolver
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Glide's downloadOnly stores the url in a File, and submit() starts the request without a view
 * target, so the listener is the only way the path, or null, reaches the caller.
 */
private fun downloadToFile(context: Context, url: String, callback: (String?) -> Unit) {
    Glide.with(context)
        .downloadOnly()
        .load(url)
        .listener(object : RequestListener<File> {
            override fun onResourceReady(
                file: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                callback(file?.absolutePath)
                return false
            }

            override fun onLoadFailed(
                exception: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                // Failure still reports null, so a coroutine suspended in toLocalUri resumes
                // instead of waiting forever.
                callback(null)
                return false
            }
        })
        .submit()
}

// 计算图片 InSimpleSize
fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int,
): Int {
    // Precondition: options must come from a bounds-only decode, so outHeight and outWidth hold
    // the source size.
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    // An image that already fits both bounds keeps 1, which means a full-resolution decode.
    if (height > reqHeight || width > reqWidth) {
        val heightRatio = Math.round(height.toFloat() / reqHeight)
        val widthRatio = Math.round(width.toFloat() / reqWidth)
        // The smaller rounded ratio keeps both sides near or above their targets; 4000x3000 with
        // 1000x1000 gives heightRatio 3 and widthRatio 4, so 3 is used.
        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
    }
    return inSampleSize
}

/**
 * Reads the Uri twice: a bounds-only pass sizes the sample factor, then a second pass decodes the
 * pixels.
 */
fun Uri.decodeSampledBitmap(
    reqWidth: Int = -1,
    reqHeight: Int = -1,
): Bitmap? {
    // Opened through the application context.
    val context: Context = AppHolder.context
    var inputStream: InputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(this)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(inputStream, null, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        // The bounds pass consumed the first stream, so it is closed and the Uri reopened;
        // decoding it again would start at its end.
        inputStream?.close()
        inputStream = context.contentResolver.openInputStream(this)
        return BitmapFactory.decodeStream(inputStream, null, options)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // Reached only after an IOException; other exceptions propagate to the caller.
    return null
}

/**
 * A failed bounds decode leaves outWidth and outHeight at -1, so an unreadable file ends here as
 * null with a logged error.
 */
fun Uri.getImageDimensions(context: Context): ImageDimensions? {
    val imageSize = getImageSize(context) ?: return null
    val (width, height) = imageSize
    if (width > 0 && height > 0) {
        return ImageDimensions(width, height)
    } else {
        Logger.logError("ImageUtils") { "getImageDimensions Invalid image dimensions: $width x $height" }
        return null
    }
}

/**
 * Resolves the Uri to a file through UploadFileResolver and reads only the header; no pixel memory
 * is allocated.
 */
fun Uri.getImageSize(context: Context): Pair<Int, Int>? {
    return try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        val resolveImgFile =
            UploadFileResolver.resolveFileInfo(context, this).file
        BitmapFactory.decodeFile(resolveImgFile?.path, options)
        Pair(options.outWidth, options.outHeight)
    } catch (ex: Exception) {
        Logger.logError("getImageSize") { "getImageSize fail ex:$ex" }
        null
    }
}

fun ImageView.loadImageIntoView(resId: Int, loopCount: Int = 3, callback: Animatable2Compat.AnimationCallback? = null) {
    // 检查 Activity 是否已销毁
    if (context is Activity) {
        val activity = context as Activity
        if (activity.isDestroyed) {
            return
        }
    }

    Glide.with(context)
        .load(resId)
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                drawable: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                // Static drawables are left untouched; returning false lets Glide set them on the
                // view as usual.
                val webpDrawable = drawable as? WebpDrawable ?: return false

                try {
                    webpDrawable.setLoopCount(loopCount)
                    callback?.let {
                        webpDrawable.registerAnimationCallback(callback)
                    }

                    // The chain is WebpDrawable.state, then WebpState.frameLoader, then
                    // WebpFrameLoader.webpDecoder, then mFrameDurations; a renamed private field
                    // throws, and the empty catch leaves the image showing with its timing
                    // unchanged.
                    val stateField = webpDrawable::class.java.getDeclaredField("state")
                    stateField.isAccessible = true

                    val frameLoaderField = Class.forName("com.bumptech.glide.integration.webp.decoder.WebpDrawable\$WebpState").getDeclaredField("frameLoader")
                    frameLoaderField.isAccessible = true

                    val webpDecoderField = Class.forName("com.bumptech.glide.integration.webp.decoder.WebpFrameLoader").getDeclaredField("webpDecoder")
                    webpDecoderField.isAccessible = true

                    val state = stateField.get(drawable)
                    val frameLoader = frameLoaderField.get(state)
                    val webpDecoder = webpDecoderField.get(frameLoader) as? com.bumptech.glide.integration.webp.decoder.WebpDecoder

                    // 使用反射获取 WebPDecoder 中的 mFrameDurations 字段
                    val mFrameDurationsField =
                        webpDecoder?.javaClass?.getDeclaredField("mFrameDurations")
                    mFrameDurationsField?.isAccessible = true

                    // 获取 mFrameDurations 的值并强制转换为 IntArray
                    val mFrameDurations = mFrameDurationsField?.get(webpDecoder) as? IntArray

                    // Only frames longer than 30 are shortened by 10, so [100, 35, 30, 20] becomes
                    // [90, 25, 30, 20].
                    mFrameDurations?.takeIf { it.isNotEmpty() }?.let { durations ->
                        // 遍历并修改每一帧的持续时间
                        for (i in durations.indices) {
                            if (durations[i] > 30) {
                                durations[i] = durations[i] - 10
                            }
                        }
                        // 更新修改后的值
                        mFrameDurationsField?.set(webpDecoder, durations)
                    }

                } catch (e: Exception) {
                }

                // False lets Glide still deliver the drawable to this ImageView.
                return false
            }

            override fun onLoadFailed(
                exception: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                // Failures use Glide's default handling, and the animation callback is never
                // called.
                return false
            }
        }).into(this)
}

/**
 * A readable file: Uri is returned as-is unless forceCopy is set; otherwise the content is written
 * to cacheDir/fileName, replacing any earlier copy with that name.
 */
private fun copyToCacheFile(url: String, fileName: String, forceCopy: Boolean): Uri {
    val uri = url.toUri()
    if (uri.scheme == "file" && !forceCopy) {
        val f = File(uri.path!!)
        if (f.exists() && f.canRead()) {
            return uri
        }
    }

    val cacheDir =
        AppHolder.application.cacheDir
    val cacheFile = File(cacheDir, fileName)

    // Content Uris open through the ContentResolver and file Uris through their path; any other
    // string is read as a plain filesystem path.
    val inputStream = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            AppHolder.application.contentResolver.openInputStream(
                uri
            )!!
        }

        ContentResolver.SCHEME_FILE -> FileInputStream(File(uri.path!!))
        else -> FileInputStream(File(url))
    }

    val outputStream = FileOutputStream(cacheFile)

    try {
        val buffer = ByteArray(1024)
        var len: Int
        // read returns -1 only at end of stream, so the loop copies every chunk, including the
        // last partial one.
        while ((inputStream.read(buffer)
                .also { len = it }) > -1
        ) {
            outputStream.write(buffer, 0, len)
        }
        outputStream.flush()
    } finally {
        inputStream.close()
        outputStream.close()
    }

    return cacheFile.toUri()
}

/**
 * Decodes the full image, redraws it so its longer side equals scale, and writes a quality-100
 * JPEG into a new cache file.
 */
fun resizeImageFile(uri: Uri, scale: Float): Uri? {
    val inputStream = AppHolder.application.contentResolver.openInputStream(uri)
    val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) } ?: return null
    // 按长边计算缩放比例，使长边缩放到 scale
    val realScale = max(bitmap.width / scale, bitmap.height / scale)
    val newWidth = (bitmap.width / realScale).toInt()
    val newHeight = (bitmap.height / realScale).toInt()
    val resizedImage = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resizedImage)
    canvas.drawBitmap(bitmap, null, Rect(0, 0, newWidth, newHeight), null)

    val cacheDir = AppHolder.application.cacheDir
    val prefix = "ys_compress_"
    // createTempFile inserts its own random characters between prefix and suffix, so names stay
    // distinct even within the same millisecond.
    val fileName = prefix + System.currentTimeMillis()
    val outputFile = File.createTempFile(fileName, ".jpg", cacheDir)
    outputFile.createNewFile()
    outputFile.deleteOnExit()

    val o = ByteArrayOutputStream()
    resizedImage.compress(Bitmap.CompressFormat.JPEG, 100, o)
    try {
        val f = FileOutputStream(outputFile)
        f.write(o.toByteArray())
        f.flush()
        f.close()
    } catch (e: Exception) {
        e.printStackTrace()
        // Only write failures return null; decode and bitmap creation errors propagate.
        return null
    }

    return outputFile.toUri()
}

/**
 * Runs on the IO dispatcher and writes the receiver bitmap to a cache temp file, returning its Uri
 * or null.
 */
suspend fun Bitmap.compressBitmap(
    context: Context,
    format: CompressFormat = CompressFormat.JPEG,
    quality: Int
): Uri? = withContext(AppDispatchers.io) {
    try {
        // The IllegalArgumentException from require is caught below, so a quality outside 0..100
        // is logged and returns null instead of throwing.
        require(quality in 0..100) { "Quality must be between 0 and 100" }

        // 生成一个临时文件
        val suffix = when (format) {
            CompressFormat.PNG -> ".png"
            CompressFormat.WEBP -> ".webp"
            else -> ".jpeg"
        }
        val tempFile = File.createTempFile(
            "compressed_image_${System.currentTimeMillis()}",
            suffix,
            context.cacheDir
        ).apply {
            createNewFile()
            deleteOnExit() // 退出时删除
        }

        // 将压缩后的图片写入到文件中
        FileOutputStream(tempFile).use { fos ->
            val success = this@compressBitmap.compress(format, quality, fos)
            // A false result from compress becomes an exception so the catch logs it; the partly
            // written temp file stays in cache.
            if (!success) {
                throw IllegalStateException("Failed to compress bitmap to ${format.name}")
            }
        }

        Logger.logInfo("ImageUtils") {
            "compressImage Image compressed successfully. Format: ${format.name}, Quality: $quality, File: ${tempFile.name}"
        }
        return@withContext tempFile.toUri()
    } catch (e: Exception) {
        Logger.logError("ImageUtils") { "compressImage Error compressing image: ${e.message}" }
        null
    }
}

/**
 * Glide's blocking get() may not run on the main thread, so it runs on the IO dispatcher; any
 * Throwable, including a failed load, ends as a logged null.
 */
suspend fun toBitmap(uri: Uri, context: Context): Bitmap? {
    return withContext(AppDispatchers.io) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit()
                .get()
        } catch (e: Throwable) {
            Logger.logError("ImageUtils") { "toBitmap Error to Bitmap: ${e.message}" }
            null
        }
    }
}

// 方法级注释: 根据图片文件的短边尺寸将图片转换为 Bitmap
// @param context 用于加载图片的上下文
// @param uri 要转换的图片 Uri
// @return 转换后的 Bitmap
suspend fun toBitmapResizeByShortSide(uri: Uri, context: Context, shortSide: Int): Bitmap? {
    return withContext(AppDispatchers.io) {
        try {
            // Unreadable dimensions return null before Glide is asked to load anything.
            val dimensions = uri.getImageDimensions(context) ?: return@withContext null

            // Without override, submit() loads at Glide's original size.
            if (dimensions.smallerSide <= shortSide) {
                Logger.logInfo("ImageUtils") { "toBitmapResizeByShortSide Image doesn't need resizing. Short side: ${dimensions.smallerSide} <= $shortSide" }
                return@withContext Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .submit()
                    .get()
            }

            // For 3000x2000 with shortSide 1080, scale is 0.54, so Glide is asked for 1620x1080.
            val scale = shortSide.toFloat() / dimensions.smallerSide
            val newWidth = (dimensions.widthValue * scale).toInt()
            val newHeight = (dimensions.heightValue * scale).toInt()

            return@withContext Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(newWidth, newHeight)
                .submit()
                .get()
        } catch (e: Throwable) {
            Logger.logError("ImageUtils") { "toBitmapResizeByShortSide Error resize image: ${e.message}" }
            return@withContext null
        }
    }
}

suspend fun CoroutineScope.toLocalUri(
    context: Context,
    url: String,
    forceCopyToCache: Boolean = false
): Uri? {
    // suspendCoroutine turns the one-shot Glide callback into a suspending result.
    val tempFilePath = suspendCoroutine<String?> {
        // The prefix matches both http and https.
        if (url.startsWith("http")) {
            downloadToFile(context, url) { path ->
                it.resume(path)
            }
        } else {
            it.resume(url)
        }
    }
    return if (tempFilePath.isNotNullOrEmpty()) {
        // The same url always yields the same cache name, so repeat calls overwrite the earlier
        // copy.
        val fileName = "copy_" + url.hashCode()
        // Execute the suspend function and retrieve the copied URI
        withContext(AppDispatchers.io) {
            try {
                // A downloaded path has no scheme, so copyToCacheFile opens it through its
                // plain-path branch and copies it.
                copyToCacheFile(tempFilePath!!, fileName, forceCopyToCache)
            } catch (e: Exception) {
                // Copy errors, such as a missing file or an unopenable content Uri, become null.
                e.printStackTrace()
                null
            }
        }
    } else {
        null
    }
}
