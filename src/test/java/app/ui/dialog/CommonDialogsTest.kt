package app.ui.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.binding.FooterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The shared dialogs shown over a page: toast, confirm (cancel/confirm) and loading. */
@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toastShowsItsTextAndGoesAwayAfterTwoSeconds() {
        ToastDialogFragment.show("Saved", activity)
        idle()
        val toast = fm.findFragmentByTag(ToastDialogFragment.TAG) as ToastDialogFragment
        assertEquals("Saved", (toast.getBinding() as FooterBinding).title.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ToastDialogFragment.AUTO_DISMISS_DELAY_MS))
        assertNull(fm.findFragmentByTag(ToastDialogFragment.TAG))
    }

    @Test
    fun confirmDialogReportsTheTappedButtonAndCloses() {
        val clicks = mutableListOf<String>()
        CommonConfirmDialogFragment.show(fm, "Delete?", "It can't be undone.",
            CommonConfirmDialogFragment.createCancelConfirmButtons("Cancel", "Delete")) { clicks += it }
        idle()
        val dialog = fm.findFragmentByTag(CommonConfirmDialogFragment.TAG) as CommonConfirmDialogFragment
        val footer = dialog.getBinding()!!.footer
        val buttons = (0 until footer.childCount).map { footer.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(listOf("Cancel", "Delete"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        idle()
        assertEquals(listOf("Delete"), clicks)
        assertNull(fm.findFragmentByTag(CommonConfirmDialogFragment.TAG))
    }

    @Test
    fun panelRunsTheTappedOptionAndCancelCloses() {
        var picked = 0
        val panel = { CommentPanelFragment.PanelBuilder().withTitle("Video")
            .withOptions(listOf(CommentPanelFragment.ItemOption(id = 1, content = "Report", callBack = { picked++ })))
            .show(fm); idle(); fm.findFragmentByTag("CommentPanelFragment") as CommentPanelFragment }
        val list = panel().getBinding().listView
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Report", androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.TextOnlyBinding>(row)!!.text.text.toString())
        row.performClick(); idle()
        assertEquals(1, picked)
        assertNull(fm.findFragmentByTag("CommentPanelFragment"))
        panel().getBinding().titleView.performClick(); idle()
        assertEquals(1, picked)
        assertNull(fm.findFragmentByTag("CommentPanelFragment"))
    }
}
