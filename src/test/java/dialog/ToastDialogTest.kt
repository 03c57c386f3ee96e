/*
 * Shows ToastDialog in a bare Robolectric activity and uses ShadowDialog with the main looper's
 * clock to check its timing. A second show while one toast is still visible adds no dialog. The
 * dialog closes once 2000 ms have passed, after which a new toast shows again.
 */
package dialog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.pelneren.moss.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The plain toast dialog: shows its text, ignores a second toast while one shows, and closes after 2 s. */
@RunWith(RobolectricTestRunner::class)
class ToastDialogTest {
    @Test
    fun showsOneToastAtATimeForTwoSeconds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ToastDialog.show(activity, "Saved", -1)
        // This call arrives while "Saved" is still showing, so it is ignored: only one dialog is
        // counted, and its text stays "Saved".
        ToastDialog.show(activity, "Saved again", -1)
        val toast = ShadowDialog.getLatestDialog()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("Saved", toast.findViewById<TextView>(R.id.toastMessage).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertFalse(toast.isShowing)
        ToastDialog.show(activity, "Next", -1)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Runs out the last toast's 2000 ms close timer before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }
}
