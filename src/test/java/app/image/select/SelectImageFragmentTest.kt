/*
 * Drives VideoCreateActivity the way its web page would: open starts the activity and sends the
 * page's ready and init calls, and call passes each later JSON request to the native bridge and
 * then drains the main looper. sheet returns the image sheet once it is resumed, and touch taps a
 * view by dispatching real touch events. One test picks a photo from the album and expects it on
 * the server and in the page's script. The other expects the subject agreement to be ticked before
 * the sheet opens.
 */
package app.image.select

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.create.CreateInitParam
import app.create.CreateType
import app.creator.binding.CreatorListBinding
import app.ui.binding.FeedItemBindingImpl
import app.ui.dialog.SubjectProtocolDialog
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import java.io.File
import java.io.FileOutputStream
import jsbridge.BridgeManager
import network.ServerBackedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The creation page's refer image, as the page asks for it through its native bridge: a subject
 * image needs the subject agreement ticked first; the sheet's album entry picks a photo, which is
 * uploaded and handed to the page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectImageFragmentTest : ServerBackedApp() {
    /**
     * Kept so close can pause, stop and destroy the activity after each test; it stays null if a
     * test never opened one.
     */
    private var page: ActivityController<VideoCreateActivity>? = null
    private lateinit var fragment: VideoCreateFragment

    @After
    fun close() {
        // The safe calls skip teardown when open was never reached, so a test that fails early
        // does not also fail here.
        page?.pause()?.stop()?.destroy()
    }

    /**
     * Runs the activity through create, start and resume, takes its creation fragment and sends
     * the page's two startup calls, turning the custom panel on and passing the type's value. It
     * must run before call or sheet, because call goes through fragment.
     */
    private fun open(type: CreateType): VideoCreateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity::class.java)
            .putExtra(VideoCreateActivity.KEY_CREATE_PARAM, CreateInitParam(type))
        page = Robolectric.buildActivity(VideoCreateActivity::class.java, intent).setup()
        fragment = page!!.get().fragmentCreate as VideoCreateFragment
        call("onPageReady", "{}")
        call("initFinished", """{"showCustomPanel":true,"type":"${type.value}"}""")
        return page!!.get()
    }

    /** What the page does: calls a native bridge by name. */
    private fun call(method: String, params: String) {
        (fragment.bridgeManager as BridgeManager).jsInterface.callNative("""{"methodName":"$method","params":$params,"callbackId":"c-$method"}""")
        // Runs the queued main-looper work, so whatever the bridge posted has happened by the time
        // call returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null until the fragment under the sheet's tag is both added and resumed, so await
     * waits for a sheet that is actually shown, not one that is only committed.
     */
    private fun sheet(activity: VideoCreateActivity) =
        activity.supportFragmentManager.findFragmentByTag(SelectImageFragment.TAG_SELECT_IMAGE_FRAGMENT)?.takeIf { it.isResumed } as SelectImageFragment?

    /** A finger on [view]: down and up at its centre, dispatched to its window. */
    private fun touch(view: View) {
        // Window coordinates are used because the events go to the root view. A 40 x 40 view at
        // (100, 200) is touched at (120, 220).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Down and up share one time, making a tap with no duration.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Going through the root lets normal touch routing reach the view under the point,
            // unlike performClick, which skips hit testing.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPhotoPickedFromTheAlbumIsUploadedAndHandedToThePage() {
        val user = signInAsGuest()
        val activity = open(CreateType.I2V)

        // The page asks for a new refer image: the sheet offers the album and the camera.
        call("optReferImage", """{"type":"i2v"}""")
        await { sheet(activity) != null }
        val binding = sheet(activity)!!.getBinding() as CreatorListBinding
        // Header and footer must be shown and laid out with a width, not just inflated.
        assertTrue(binding.headerLayout.isShown && binding.headerLayout.width > 0 && binding.footerLayout.width > 0)

        // A 640 x 480 photo from the album.
        val photo = File(activity.cacheDir, "photo.png")
        // Writes a real PNG file for the album to return. Under the NATIVE graphics mode, Bitmap
        // and compress run real drawing code.
        FileOutputStream(photo).use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        binding.headerLayout.performClick()
        // Robolectric records the album's start-for-result instead of launching it, and the test
        // answers that request below.
        val toAlbum = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, toAlbum.intent.action)
        // Answers the recorded request with RESULT_OK and the photo's file URI as data, which the
        // sheet takes as the picked image.
        shadowOf(activity).receiveResult(toAlbum.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The upload is found by owner in the server's state, and single then requires exactly one
        // stored file for this user.
        await { server.state.files.values.any { it.ownerId == user.userId } }
        val file = server.state.files.values.single { it.ownerId == user.userId }
        // Waits until the web view's last script carries the uploaded file's id, which shows the
        // page was handed the image.
        await { shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty().contains(file.id) }
        assertTrue(shadowOf(fragment.webView).lastEvaluatedJavascript.contains("onReferImageChanged"))
    }

    @Test
    fun theSubjectAgreementIsTickedBeforeTheSheetOpens() {
        signInAsGuest()
        val activity = open(CreateType.S2V)

        call("optReferImage", """{"type":"s2v"}""")
        // For S2V, the request first shows the agreement dialog in the fragment's child manager,
        // not the sheet.
        await { fragment.childFragmentManager.findFragmentByTag(SubjectProtocolDialog.TAG)?.isResumed == true }
        val dialog = fragment.childFragmentManager.findFragmentByTag(SubjectProtocolDialog.TAG) as SubjectProtocolDialog
        val binding = dialog.getBinding() as FeedItemBindingImpl
        val tick = binding.selectableImage
        // Shown, laid out and drawn, so the tick is a real target for a touch.
        assertTrue(tick.isShown && tick.width > 0 && tick.drawable != null)

        // Confirming needs the tick; a finger on the box ticks it.
        binding.secondaryButton.performClick()
        // Confirming without the tick leaves the dialog in place.
        assertTrue(dialog.isAdded)
        // A real touch rather than performClick, so the tick's own touch handling is what selects
        // it.
        touch(tick)
        assertTrue(tick.isSelected)
        binding.secondaryButton.performClick()
        await { sheet(activity) != null }
        // Once ticked and confirmed, the dialog is removed and the sheet is resumed.
        assertFalse(dialog.isAdded)
    }
}
