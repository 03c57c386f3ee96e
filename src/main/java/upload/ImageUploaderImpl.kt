package upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import app.create.BrariTorParam
import app.create.Image
import app.create.ModelOption
import app.executor2.AppDispatchers
import app.image.vm.ImageUploader
import app.sequence.ClaymoreServiceLoader
import app.util.ApiResult
import buildinfo.creator.CreateModule
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import oss.upload.OSSUploadManager
import oss.upload.resolveFileInfo
import oss.upload.toFileInfo
import ugc.repo.UgcRepo
import upload.model.UploadFileBean
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.math.max

/**
 * Uploads images to object storage (OSSUploadManager, which signs with the server's upload policy)
 * and runs subject detection on uploaded files. Detection that needs a screen (BrariTorActivity)
 * goes through the ModelOption of the fragment this uploader is attached to.
 */
class ImageUploaderImpl : ImageUploader {

    /**
     * Set by attachToFragment or setUploadListener. While null there is no screen, and
     * fetchUploadConfig gives null.
     */
    private var uploadListener: ModelOption? = null

    override suspend fun uploadImage(uri: Uri, bizType: String?, extra: Map<String, Any?>?): ApiResult<UploadFileBean> =
        withContext(AppDispatchers.io) {
            val params = HashMap<String, Any>()
            // Null values in extra are dropped. bizType is put in afterwards, so it overrides a
            // "bizType" key from extra.
            extra?.forEach { (key, value) -> if (value != null) params[key] = value }
            if (bizType != null) params["bizType"] = bizType
            // An exception from the upload becomes an error result instead of leaving the
            // coroutine.
            val resp = try {
                OSSUploadManager.uploadFile(uri.toFileInfo(), params)
            } catch (e: Exception) {
                return@withContext ApiResult.error(e.message ?: "upload failed", e)
            }
            // Success needs all three: a response, its success flag and a payload. Any missing one
            // is an error.
            val data = resp?.payload
            if (resp != null && resp.isSuccess && data != null) {
                ApiResult.success(data)
            } else {
                ApiResult.error(resp?.message ?: "upload failed", resp?.error)
            }
        }

    /**
     * Checks that [uri] decodes as an image and, when [sizeName] is given, scales it down so its
     * longer side is at most [sizeName] pixels (as a JPEG in the cache) before uploading it.
     */
    override suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        bizType: String?,
        sizeName: Int?,
        extra: Map<String, Any?>?,
    ): ApiResult<UploadFileBean> {
        // Decoding and scaling run on the io dispatcher. A null result means the uri is not a
        // readable image.
        val prepared = withContext(AppDispatchers.io) { prepareImage(context, uri, sizeName) }
            ?: return ApiResult.error("not an image: $uri")
        return uploadImage(prepared, bizType, extra)
    }

    private fun prepareImage(context: Context, uri: Uri, maxSide: Int?): Uri? {
        // The first pass reads only the size, not the pixels, so a non-image is turned away
        // cheaply.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // A failed decode, or a stream that could not be opened, leaves no positive size, so the
        // uri is rejected.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // With no limit, a limit of zero or less, or an image already within it, the original uri
        // is uploaded unchanged, with no re-encode.
        if (maxSide == null || maxSide <= 0 || max(bounds.outWidth, bounds.outHeight) <= maxSide) return uri
        // Picks the largest power-of-two sample that keeps the longer side at or above maxSide.
        // For 4000 px and maxSide 1080: 4000/2 = 2000 still fits and 4000/4 = 1000 does not, so
        // sample is 2 and the decode is 2000 px.
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val decoded = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        // Exact scale after the rough sampling: 1080/2000 = 0.54 gives 1080 px on the longer side.
        val scale = maxSide.toFloat() / max(decoded.width, decoded.height)
        val scaled = if (scale < 1f) {
            // coerceAtLeast(1) keeps a very thin image from scaling to a zero side, which
            // createScaledBitmap rejects.
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
        } else {
            decoded
        }
        val out = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
        // Always JPEG at quality 90, even for a PNG source, so any transparency is lost.
        FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(out)
    }

    /** Uploads the image, then detects a subject in it; the result is the subject image's uri. */
    override suspend fun uploadWithDetectFace(context: Context, uri: Uri, extra: Map<String, Any?>?): ApiResult<Uri> {
        // The upload before detection is not resized and has no bizType.
        val upload = checkAndUploadImage(context, uri, null, null, extra)
        val fileId = upload.successData?.fileID
        // Detection needs the uploaded file's id, so a missing or empty id ends here with the
        // upload's error.
        if (fileId.isNullOrEmpty()) return ApiResult.error(upload.errorMessage ?: "upload failed")
        return uploadFromUrl(context, fileId).map { Uri.parse(it) }
    }

    /** Binds detection and cropping to [fragment]'s screens. */
    override fun attachToFragment(fragment: Fragment) {
        uploadListener = ClaymoreServiceLoader.loadFirst(CreateModule::class.java).createFragmentCallbacks(fragment)
    }

    /**
     * Runs subject detection (BrariTorActivity) on [param]'s image; the chosen subject comes back as
     * the image to use, null when the user leaves without one or no screen is attached.
     */
    override suspend fun fetchUploadConfig(param: BrariTorParam): Image? {
        val listener = uploadListener ?: return null
        return suspendCancellableCoroutine { continuation ->
            listener.detectSubject(param) { info ->
                if (!continuation.isActive) return@detectSubject
                continuation.resume(info?.let {
                    // characterId falls back to the original when the detected one is empty.
                    // promptImgUrl always takes the detected cdnUrl.
                    param.image.copy(
                        fileId = it.getNewFileIdOr(param.image.fileId),
                        promptImgUrl = it.cdnUrl,
                        characterId = it.characterID.ifEmpty { param.image.characterId },
                    )
                })
            }
        }
    }

    /**
     * Detects the subject in the uploaded file [path] (a file id) and returns the subject image's
     * url.
     */
    override suspend fun uploadFromUrl(context: Context, path: String): ApiResult<String> {
        val resp = UgcRepo.detectFace(path)
        val url = resp.payload?.url
        // A success flag without a url is still an error.
        return if (resp.isSuccess && !url.isNullOrEmpty()) {
            ApiResult.success(url)
        } else {
            ApiResult.error(resp.message ?: "no subject found", resp.error)
        }
    }

    override suspend fun resolveFilePath(context: Context, uri: Uri): ApiResult<String> = withContext(AppDispatchers.io) {
        // Any exception while resolving gives an error result, never a thrown exception.
        val path = try {
            resolveFileInfo(context, uri).file?.absolutePath
        } catch (e: Exception) {
            null
        }
        if (path.isNullOrEmpty()) ApiResult.error("cannot resolve $uri") else ApiResult.success(path)
    }

    /**
     * Replaces whatever attachToFragment set. null detaches, so fetchUploadConfig then gives null.
     */
    override fun setUploadListener(listener: ModelOption?) {
        uploadListener = listener
    }

    override fun getUploadListener(): ModelOption? = uploadListener
}
