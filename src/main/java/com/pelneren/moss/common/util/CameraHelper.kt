/*
 * Lets a Fragment take a photo with the system camera and hands the resulting content Uri, or
 * null, to a caller's callback. The helper registers as a lifecycle observer so that the
 * TakePicture launcher is registered when the fragment's onCreate is dispatched. takePhoto then
 * asks for camera permission and suspends until the answer arrives. If permission is granted, it
 * creates a temporary image file on the IO dispatcher, stores that file's Uri and the callback in
 * fields, and launches the camera. onPhotoResult reads those two fields when the camera returns,
 * then clears them.
 */
package com.pelneren.moss.common.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppHolder
import app.log.Logger
import app.ui.context.PermissionResultCallback
import app.ui.dialog.CommonConfirmDialogFragment
import app.executor2.AppDispatchers
import com.pelneren.moss.common.ui.activity.BaseActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Construct this helper before calling takePhoto, because takePicture is assigned only when the
 * lifecycle delivers onCreate to this observer.
 */
class CameraHelper(private val fragment: Fragment) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "CameraHelper"
        /**
         * Suffix appended to the package name to form the FileProvider authority.
         */
        private const val FILE_PROVIDER_AUTHORITY = ".fileprovider"
        
        /**
         * Create a camera helper for usage in Fragment
         * 
         * @param fragment The Fragment that will use this helper
         */
        fun create(fragment: Fragment): CameraHelper {
            return CameraHelper(fragment)
        }
    }

    private lateinit var takePicture: ActivityResultLauncher<Uri>

    /**
     * Holds the pending photo's Uri and its callback between the camera launch and onPhotoResult;
     * only one request is tracked at a time.
     */
    private var photoUri: Uri? = null
    private var resultCallback: ((Uri?) -> Unit)? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        takePicture = fragment.registerForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { result ->
            onPhotoResult(result)
        }
    }

    /**
     * A failed or cancelled capture deletes the pre-created file through the content resolver, so
     * an unused empty file is not left in the pictures directory.
     */
    private fun onPhotoResult(success: Boolean) {
        // Fragment is no longer active, call callback with null
        if (!fragment.isFragmentActive()) {
            resultCallback?.invoke(null)
            return
        }

        if (success) {
            resultCallback?.invoke(photoUri)
        } else {
            // Delete the temporary file if photo not taken
            photoUri?.let {
                try {
                    fragment.requireContext().contentResolver.delete(it, null, null)
                } catch (e: Exception) {
                    Logger.logError(TAG) { "Failed to delete temp file: ${e.message}" }
                }
            }
            resultCallback?.invoke(null)
        }

        // Clean up references
        resultCallback = null
        // Clearing both fields means a later result cannot reuse this Uri or invoke this callback
        // again.
        photoUri = null
    }

    /**
     * Take a photo and deliver the URI of the photo file to the callback
     * 
     * @param callback Callback function to receive the photo URI or null if failed
     */
    suspend fun takePhoto(callback: (Uri?) -> Unit) {
        try {
            // Fragment is no longer active, call callback with null
            if (!fragment.isFragmentActive()) {
                callback(null)
                return
            }

            // Request necessary permissions
            val activity = fragment.requireActivity() as BaseActivity
            // Suspends until CheckPermissionCallback completes the deferred.
            val hasPermission = checkPermission(activity).await()
            val cancelText = fragment.getString(ThemeRes.string.dialog_cancel)
            val confirmText = fragment.getString(ThemeRes.string.dialog_go_setting)

            // On denial, a non-cancelable dialog is shown and the method returns without invoking
            // callback.
            if (!hasPermission) {
                // Permission was denied
                val fm = activity.supportFragmentManager

                CommonConfirmDialogFragment.show(
                    fragmentManager = fm,
                    title = fragment.getString(ThemeRes.string.settings_permission_camera),
                    desc = fragment.getString(ThemeRes.string.privacy_camera_permission_desc),
                    actionButtons = CommonConfirmDialogFragment.createCancelConfirmButtons(cancelText, confirmText),
                    cancelableOutside = false,
                    onClick = { buttonText ->
                        openSettingsOnClick(confirmText, activity, buttonText)
                    }
                )
                return
            }

            // Create a file to store the image
            val photoUri = createImageFile(activity)
            if (photoUri == null) {
                // Failed to create file
                callback(null)
                return
            }

            // Set up callback and URI
            this.photoUri = photoUri
            // The Uri and callback are stored before launch because the camera result arrives
            // later, in onPhotoResult.
            this.resultCallback = callback

            // Launch camera activity
            takePicture.launch(photoUri)
        } catch (e: Exception) {
            // Catch any exceptions between permission request and taking photo
            Logger.logError(TAG) { "takePhoto failed: ${e.message}" }
            // Any exception, such as a cast failure on requireActivity or a launch failure, is
            // reported to the callback as null and any pending state is reset.
            callback(null)
            this.photoUri = null
            this.resultCallback = null
        }
    }

    private fun openSettingsOnClick(
        confirmText: String,
        activity: BaseActivity,
        buttonText: String
    ) {
        // Buttons are matched by their label text, so only the button whose text equals
        // confirmText opens this app's details page in system settings.
        when (buttonText) {
            confirmText -> {
                // Open settings
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                )
            }

            else -> {
                // Do nothing
            }
        }
    }


    private fun checkPermission(activity: BaseActivity): CompletableDeferred<Boolean> {
        val result = CompletableDeferred<Boolean>()
        val permissionList = mutableListOf<String>()
        permissionList.add(Manifest.permission.CAMERA)
        // On API 28 and below, WRITE_EXTERNAL_STORAGE is requested as well, so the list holds two
        // permissions there and one on newer versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.requestPermission(
            activity,
            permissionList.toTypedArray(),
            true,
            CheckPermissionCallback(permissionList, result)
        )
        return result
    }

    private class CheckPermissionCallback(
        private val permissionList: MutableList<String>,
        private val result: CompletableDeferred<Boolean>
    ) : PermissionResultCallback {
        /**
         * Success requires one result per requested permission and every result granted. On API 28
         * with results [GRANTED, DENIED], the loop completes false. An array of the wrong length,
         * including an empty one, also completes false.
         */
        override fun onPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
            // All permissions granted
            if (grantResults.size == permissionList.size) {
                for (re in grantResults) {
                    if (re != PackageManager.PERMISSION_GRANTED) {
                        result.complete(false)
                        return
                    }
                }
                result.complete(true)
            } else {
                result.complete(false)
            }
        }
    }

    private suspend fun createImageFile(context: BaseActivity): Uri? {
        return withContext(AppDispatchers.io) {
            try {
                // The file name is built as JPEG_ plus a yyyyMMdd_HHmmss timestamp; createTempFile
                // then inserts its own unique characters before the .jpg suffix.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val imageFileName = "JPEG_${timeStamp}_"

                // If getExternalFilesDir returns null, createTempFile falls back to the default
                // temporary-file directory.
                val storageDir: File? = AppHolder.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

                val imageFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
                )

                // Get content URI using FileProvider
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}$FILE_PROVIDER_AUTHORITY",
                    imageFile
                )
            } catch (e: Throwable) {
                Logger.logError(TAG) { "Failed to create image file: ${e.message}" }
                null
            }
        }
    }
}
