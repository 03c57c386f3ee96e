/*
 * Each test shows one shared dialog over a bare AppCompatActivity. It idles the paused main looper
 * so the show transaction commits and the views are created, then finds the fragment by its tag.
 * It clicks a real view and checks both the answer delivered and that the tag is gone. Bindings
 * are cast to their generated binding classes to reach the views. Answers come back through
 * callbacks, except for the two-button dialog, which answers through the fragment result API.
 */
package app.ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FooterBinding
import dialog.CommonConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The shared dialogs shown over a page: toast, confirm (cancel/confirm), option panel and protocol dialog. */
@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh
     * activity and fragment manager.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager
    /**
     * Showing a dialog only posts its transaction; nothing is found by tag until this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toastShowsItsTextAndGoesAwayAfterTwoSeconds() {
        ToastDialogFragment.show("Saved", activity)
        idle()
        val toast = fm.findFragmentByTag(ToastDialogFragment.TAG) as ToastDialogFragment
        assertEquals("Saved", (toast.getBinding() as FooterBinding).title.text.toString())
        // Advancing by exactly AUTO_DISMISS_DELAY_MS is enough for the toast to dismiss itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ToastDialogFragment.AUTO_DISMISS_DELAY_MS))
        assertNull(fm.findFragmentByTag(ToastDialogFragment.TAG))
    }

    @Test
    fun confirmDialogReportsTheTappedButtonAndCloses() {
        val clicks = mutableListOf<Boolean>()
        CommonConfirmDialog.showDialog(fm, "Delete?", "It can't be undone.", "Delete", "Cancel") { clicks += it }
        idle()
        val dialog = fm.findFragmentByTag(CommonConfirmDialogFragment.TAG) as CommonConfirmDialogFragment
        val footer = dialog.getBinding()!!.footer
        // The buttons are collected in footer child order. Cancel comes first, so index 1 is
        // "Delete", whose tap reports true.
        val buttons = (0 until footer.childCount).map { footer.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(listOf("Cancel", "Delete"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        idle()
        assertEquals(listOf(true), clicks)
        assertNull(fm.findFragmentByTag(CommonConfirmDialogFragment.TAG))
    }

    @Test
    fun panelRunsTheTappedOptionAndCancelCloses() {
        var picked = 0
        // A lambda, so the panel can be shown again after the first one closes. Each call builds
        // it, shows it, idles, and returns the new fragment.
        val panel = { CommentPanelFragment.PanelBuilder().withTitle("Video")
            .withOptions(listOf(CommentPanelFragment.ItemOption(id = 1, content = "Report", callBack = { picked++ })))
            .show(fm); idle(); fm.findFragmentByTag("CommentPanelFragment") as CommentPanelFragment }
        val list = panel().getBinding().listView
        // A RecyclerView creates no rows until it is measured and laid out. A 1000 by 1000 box
        // leaves room for row 0, so its holder exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Report", androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.TextOnlyBinding>(row)!!.text.text.toString())
        row.performClick(); idle()
        assertEquals(1, picked)
        assertNull(fm.findFragmentByTag("CommentPanelFragment"))
        // Tapping the title closes the panel without running any option, so picked stays at 1.
        panel().getBinding().titleView.performClick(); idle()
        assertEquals(1, picked)
        assertNull(fm.findFragmentByTag("CommentPanelFragment"))
    }

    @Test
    fun protocolDialogConfirmsThroughItsConfirmButton() {
        val answers = mutableListOf<Boolean>()
        SubjectProtocolDialog.show(fm, "Delete 2 items?", "They can't be restored.", "Delete", cancelContent = "Cancel") { answers += it }
        idle()
        val dialog = fm.findFragmentByTag(SubjectProtocolDialog.TAG) as SubjectProtocolDialog
        // Flattens the view tree depth first, parents before their children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val texts = views(dialog.requireView()).filterIsInstance<TextView>().filter { it.isShown }
        assertTrue(texts.any { it.text.toString() == "Delete 2 items?" })
        var button: View = texts.single { it.text.toString() == "Delete" }
        // The label may not carry the listener itself, so the walk climbs through parents to the
        // first view that does.
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        idle()
        assertEquals(listOf(true), answers)
        assertNull(fm.findFragmentByTag(SubjectProtocolDialog.TAG))
    }

    @Test
    fun protocolDialogConfirmsOnlyOnceItsBoxIsTicked() {
        val answers = mutableListOf<SubjectProtocolDialog.SubjectProtocolAction>()
        // With checkRequired set, the confirm button reports nothing until the box is ticked.
        SubjectProtocolDialog.show(fm, "Upload", "Use this photo?", "Continue", "Cancel",
            checkBoxTip = "I have the rights to this photo", checkRequired = true) { answers += it }
        idle()
        val binding = (fm.findFragmentByTag(SubjectProtocolDialog.TAG) as SubjectProtocolDialog).getBinding() as app.ui.binding.FeedItemBindingImpl
        // Clicked before the box is ticked, so no answer is recorded.
        binding.secondaryButton.performClick()
        idle()
        assertEquals(emptyList<Any>(), answers)
        // A single ACTION_DOWN at (1, 1) is enough to tick the box; no ACTION_UP is sent.
        binding.selectableImage.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        binding.secondaryButton.performClick()
        idle()
        assertEquals(listOf(SubjectProtocolDialog.SubjectProtocolAction.CONFIRM), answers)
    }

    @Test
    fun twoButtonDialogReportsTheLeftButtonAsNo() {
        val results = mutableListOf<Boolean>()
        // This dialog answers through the fragment result API under its TAG, as a boolean at
        // RESULT_KEY, not through a callback.
        fm.setFragmentResultListener(DoubleButtonDialogFragment.TAG, activity) { _, bundle -> results += bundle.getBoolean(DoubleButtonDialogFragment.RESULT_KEY) }
        DoubleButtonDialogFragment.show(fm, "Leave?", "Your draft is kept.", "Stay", "Leave")
        idle()
        val dialog = fm.findFragmentByTag(DoubleButtonDialogFragment.TAG) as DoubleButtonDialogFragment
        val binding = dialog.getBinding() as app.ui.binding.ProfileBinding
        assertEquals("Stay", binding.subtitleText.text.toString())
        // "Stay" sits in subtitleText, the left button, and tapping it reports false.
        binding.subtitleText.performClick()
        idle()
        assertEquals(listOf(false), results)
        assertNull(fm.findFragmentByTag(DoubleButtonDialogFragment.TAG))
    }
}
