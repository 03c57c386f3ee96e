/*
 * Shows the face-detection failure sheet from a host fragment's child fragment manager, passing
 * showChangePic and parent page arguments. It checks that the key passed in ParentPageArgs is read
 * back, that FragmentNavigation.from resolves the sheet to itself, and that rootLayout holds five
 * children. It then taps the confirm label and expects a true answer and the sheet removed.
 */
package app.ui.facedetect

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.create.CreateType
import app.ui.context.FragmentNavigation
import com.pelneren.moss.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The face-detection failure sheet (a bottom sheet over the picking page): it gets the parent page's
 * info through its arguments (app.ui.context.FragmentNavigation), shows five sample faces and answers.
 */
@RunWith(RobolectricTestRunner::class)
class FaceDetectFailDialogTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Flattens the view tree depth first, parents before their children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun confirmingReportsAChangeOfPictureAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val answers = mutableListOf<Boolean>()
        // The key "select_image" in ParentPageArgs is what getKey must return below.
        FaceDetectFailDialog.show(host, showChangePic = true, ParentPageArgs(CreateType.S2V, "select_image")) { answers += it }
        idle()
        val sheet = host.childFragmentManager.findFragmentByTag(FaceDetectFailDialog.TAG) as FaceDetectFailDialog
        assertEquals("select_image", sheet.getKey())
        // assertSame compares identity: the navigation lookup must return this very sheet.
        assertSame(sheet, FragmentNavigation.from(sheet))
        assertEquals(5, sheet.getBinding().rootLayout.childCount)
        // Found by its string resource text, not by id. single fails if no TextView, or more than
        // one, shows that text.
        val confirm = views(sheet.requireView()).filterIsInstance<TextView>()
            .single { it.text == activity.getString(R.string.creator_decrypt) }
        confirm.performClick()
        idle()
        assertEquals(listOf(true), answers)
        assertNull(host.childFragmentManager.findFragmentByTag(FaceDetectFailDialog.TAG))
    }
}
