/*
 * Opens the image preview activity with an 80x60 PNG written locally. It polls the window's view
 * tree until some ImageView holds a bitmap. It then checks that exactly one bitmap is shown and
 * that it is 80 pixels wide.
 */
package com.pelneren.moss.business.creator.impl.preview.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.create.CreateType
import app.create.Image
import app.create.SelectImageParam
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** Previewing a picked image: the page loads the picture into its viewer. */
@RunWith(AppStartRunner::class)
class CreatorImagePreviewActivityTest {
    /**
     * Flattens a view tree depth first, each view before its children, so every ImageView under
     * the decor view is reached.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePickedImageShowsInTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        // Writing into the app's cache directory gives the activity a real file path to load.
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val intent = Intent(app, CreatorImagePreviewActivity::class.java)
            .putExtra(CreatorImagePreviewActivity.EXTRA_IMAGE, Image("f1", photo.path))
            .putExtra(CreatorImagePreviewActivity.EXTRA_IMAGE_OPTION, SelectImageParam(CreateType.I2V))
        val activity = Robolectric.buildActivity(CreatorImagePreviewActivity::class.java, intent).setup().get()
        // The bitmap can appear after setup returns, so each round idles the main looper and
        // sleeps 20 ms, giving up after ten seconds; single() below then fails if none or several
        // appeared.
        val deadline = System.currentTimeMillis() + 10_000
        fun shown() = views(activity.window.decorView).filterIsInstance<ImageView>().mapNotNull { (it.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
        while (shown().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A width of 80 matches the photo written above.
        assertEquals(80, shown().single().width)
    }
}
