/*
 * Drives the subject-detection activity against the backing server in two ways. First, a freshly
 * uploaded PNG: its single detected subject is selected and confirmed through the title view, and
 * it must come back in a RESULT_OK result. Second, a featured video's cover: the detected
 * subject's box must fit within the cover's pixel size. Both tests wait for the view model's
 * subjectList to fill before reading it.
 */
package com.pelneren.moss.business.creator.impl.detect.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import app.braritor.BrariTorInfo
import app.create.BrariTorParam
import app.create.CreateType
import app.create.Image
import com.google.gson.JsonObject
import network.NetworkManager
import network.ServerBackedApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Subject detection: the page detects the subject of an uploaded photo (or of a video's cover) on the server; the chosen subject, confirmed, is the page's result. */
class BrariTorActivityTest : ServerBackedApp() {
    @Test
    fun theDetectedSubjectIsConfirmedAndReturned() {
        val user = signInAsGuest()
        // Encodes a blank 80x60 bitmap as PNG bytes in memory to serve as the uploaded photo.
        val photo = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "me.png", photo.toRequestBody("image/png".toMediaType())).build()
        // Uploads the photo as a multipart form with a plain OkHttp client and the user's token
        // header. The response's data.fileID names the file for the page's Image.
        val upload = OkHttpClient().newCall(Request.Builder().url(NetworkManager.baseUrl + "/v1/api/files/upload")
            .header("token", user.token!!).post(form).build()).execute().body!!.string()
        val fileId = NetworkManager.jsonParser.fromJson(upload, JsonObject::class.java).getAsJsonObject("data").get("fileID").asString

        // The Image pairs the file id with its download URL under the server's /files/ path.
        val intent = BrariTorActivity.createIntent(RuntimeEnvironment.getApplication(),
            BrariTorParam(CreateType.S2V, Image(fileId, NetworkManager.baseUrl + "/files/" + fileId)))
        val controller = Robolectric.buildActivity(BrariTorActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<BrariTorFragment>().single()
        // The list fills after setup returns, so it is awaited; single() then requires exactly one
        // subject.
        await { !fragment.viewModel.subjectList.value.isNullOrEmpty() }
        val subject = fragment.viewModel.subjectList.value!!.single()
        fragment.viewModel.selectSubject(subject.characterIDValue)
        // Idling the main looper lets the selection's observers run before Confirm's enabled state
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The selected subject's change rebinds the page: Confirm is enabled.
        assertTrue(fragment.binding.titleText.isEnabled)
        fragment.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming finishes with a result whose BrariTorInfo extra must carry the selected
        // subject's character id.
        val result = shadowOf(controller.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(subject.characterIDValue, result.getParcelableExtra<BrariTorInfo>(BrariTorActivity.IMAGE_KEY)!!.characterID)
    }

    @Test
    fun aSubjectIsFoundOnAVideosCover() {
        signInAsGuest()
        // "Use as video" on a featured video: its cover, under the video's file id.
        val video = server.state.videos.values.first { it.featured }
        // Here the Image id is the video's id and its URL is the cover's media URL.
        val intent = BrariTorActivity.createIntent(RuntimeEnvironment.getApplication(),
            BrariTorParam(CreateType.S2V, Image(video.id, server.state.media(video, "cover"))))
        val controller = Robolectric.buildActivity(BrariTorActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<BrariTorFragment>().single()
        await { !fragment.viewModel.subjectList.value.isNullOrEmpty() }
        // The subject's box lies on the cover the page shows, in that picture's pixels.
        val cover = javax.imageio.ImageIO.read(java.net.URL(server.state.media(video, "cover")))
        val box = fragment.viewModel.subjectList.value!!.single().positionValue!!
        assertTrue("$box on ${cover.width}x${cover.height}", box.x >= 0 && box.y >= 0 && box.x + box.width <= cover.width && box.y + box.height <= cover.height)
    }
}
