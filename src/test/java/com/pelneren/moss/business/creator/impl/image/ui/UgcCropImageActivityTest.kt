/*
 * Crops a generated photo through UgcCropImageActivity and checks the whole path. The fragment's
 * triggerCrop leads to an upload, the activity finishes with RESULT_OK, and the uploaded file can
 * be downloaded again from the server. A second test checks that ActivityCropHelper starts the
 * crop screen.
 */
package com.pelneren.moss.business.creator.impl.image.ui

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.create.CreateType
import app.create.UgcCropParam
import app.image.select.CropImageFragment
import java.io.File
import java.net.URL
import network.NetworkManager
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Cropping a picked photo: confirming crops it, uploads the crop to object storage and returns the uploaded image. */
class UgcCropImageActivityTest : ServerBackedApp() {
    @Test
    fun theConfirmedCropIsUploadedAndReturned() {
        signInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        // An 80×60 PNG is written to the cache dir as the source photo.
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // crop.jpg is the output Uri for the crop.
        val intent = UgcCropImageActivity.createIntent(app, UgcCropParam(CreateType.I2V, Uri.fromFile(photo), Uri.fromFile(File(app.cacheDir, "crop.jpg"))))
        val activity = Robolectric.buildActivity(UgcCropImageActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CropImageFragment>().single()
        // The binding's container is the view that holds the crop.
        assertEquals(1, page.binding.container.childCount)

        page.triggerCrop()
        // Finishing marks the end of the crop and the upload.
        await { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = UgcCropImageActivity.readResult(shadowOf(activity).resultIntent)
        // The result is the assertion message, so a failure shows what came back.
        assertTrue(result.toString(), result.ossImage.fileId.isNotEmpty())
        // Downloads the file by its id to prove the server stored the bytes.
        val uploaded = URL(NetworkManager.baseUrl + "/files/" + result.ossImage.fileId).readBytes()
        assertTrue(uploaded.isNotEmpty())
    }

    @Test
    fun theCropHelperOpensTheCropScreen() {
        // The helper is built after create and before start and resume.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val helper = ActivityCropHelper(host.get())
        host.start().resume()
        // Empty Uris are enough, because only the launch is checked.
        helper.cropImage(UgcCropParam(CreateType.I2V, Uri.EMPTY, Uri.EMPTY)) {}
        assertEquals(UgcCropImageActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component?.className)
    }
}
