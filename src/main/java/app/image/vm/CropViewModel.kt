/*
 * Page view model for the crop screen that holds the crop parameters and implements ImageUploader
 * by forwarding every method to a private ImageUploaderImpl. The view model adds no upload logic
 * of its own. Each result and exception comes straight from the uploader.
 */
package app.image.vm

import upload.ImageUploaderImpl
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.create.ModelOption
import app.create.BrariTorParam
import app.create.UgcCropParam
import app.paging.PageViewModel

/**
 * Every upload call is delegated to its own ImageUploaderImpl instance, so upload state is not shared with
 * other view models.
 */
class CropViewModel(val cropParam: UgcCropParam) : PageViewModel(),
    ImageUploader {
    /**
     * Every override below goes to this one instance, so anything the uploader keeps between calls
     * is kept per view model.
     */
    private val repository = ImageUploaderImpl()

    override suspend fun uploadImage(
        uri: Uri,
        bizType: String?,
        extras: Map<String, Any?>?,
    ) = repository.uploadImage(uri, bizType, extras)

    override suspend fun resolveFilePath(context: Context, uri: Uri) = repository.resolveFilePath(context, uri)

    override fun attachToFragment(fragment: Fragment) = repository.attachToFragment(fragment)
    override suspend fun fetchUploadConfig(param: BrariTorParam) = repository.fetchUploadConfig(param)

    override suspend fun uploadFromUrl(context: Context, imgUrl: String) =
        repository.uploadFromUrl(context, imgUrl)

    override suspend fun uploadWithDetectFace(context: Context, uri: Uri, extras: Map<String, Any?>?) =
        repository.uploadWithDetectFace(context, uri, extras)

    override fun setUploadListener(listener: ModelOption?) = repository.setUploadListener(listener)
    override fun getUploadListener(): ModelOption? = repository.getUploadListener()

    override suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        extraScene: String?,
        scene: Int?,
        extras: Map<String, Any?>?,
    ) = repository.checkAndUploadImage(context, uri, extraScene, scene, extras)

    /**
     * Ignores modelClass and always builds a CropViewModel from the given param. The cast is
     * unchecked, so asking for another class fails only where the caller uses the result.
     */
    class CropViewModelFactory(
        private val cropParam: UgcCropParam,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CropViewModel(cropParam) as T
        }
    }
}
