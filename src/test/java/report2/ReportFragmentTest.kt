/*
 * Starts ReportActivity for video v1 and drives its ReportFragment. One test types a description
 * and submits until the activity finishes. The other checks that a tap on the root layout leaves
 * the page open while the back icon finishes it.
 */
package report2

import android.content.Intent
import android.os.Looper
import app.extras.putContainerData
import app.setting.databinding.ItemPickerBindingImpl
import app.settings.provider.VideoId
import com.pelneren.moss.business.setting.impl.ui.report.ReportActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** The report page: submit waits for a description; a described report is taken and the page closes. */
@RunWith(AppStartRunner::class)
class ReportFragmentTest {
    @Test
    fun aDescribedReportIsSubmittedAndThePageCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).apply { putContainerData(VideoId("v1")) }
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        // single() fails unless the activity holds exactly one ReportFragment.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().single()
        val binding = page.binding as ItemPickerBindingImpl
        assertFalse(binding.submitButton.isEnabled)

        // Idling the main looper afterwards runs any work the text change posted before the button
        // is checked.
        binding.inputField.setText("This video shows my face without asking")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()
        // Polls in real time, draining the looper every 20 ms for at most 5 s, so that a reply
        // handled on the main thread can finish the activity.
        val deadline = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBackIconClosesThePageAndABackgroundTapDoesNot() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).apply { putContainerData(VideoId("v1")) }
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().single()
        val binding = page.binding as ItemPickerBindingImpl

        // The root tap comes first, because once the back icon has finished the page, a close
        // caused by the root tap could no longer be seen.
        binding.rootLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        binding.leftIconView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
