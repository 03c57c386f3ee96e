/*
 * Checks blockLoading's delayed loading dialog with a hand-built suspend lambda. The lambda
 * returns COROUTINE_SUSPENDED and resumes its continuation only after a CompletableDeferred is
 * completed. That lets the test decide exactly when the work ends while it steps the paused main
 * looper through virtual time. One test ends the work normally and the other with an IOException;
 * both expect the dialog gone afterwards.
 */
package app.ui.context

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

/** A page's blocking work (PageStateContext.blockLoading): the loading dialog shows once it lasts 500 ms, and closes when it ends. */
@RunWith(RobolectricTestRunner::class)
class PageStateContextTest {
    @Test
    fun longWorkShowsTheLoadingDialogUntilItEnds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val done = CompletableDeferred<Unit>()
        // This is the raw form of a suspend function. It reports suspension at once, and a
        // lifecycleScope coroutine resumes cont with Unit after done completes.
        val work: (Continuation<Unit>) -> Any? = { cont -> page.lifecycleScope.launch { done.await(); cont.resume(Unit) }; COROUTINE_SUSPENDED }
        page.lifecycleScope.launch { PageStateContext().blockLoading(page, "Saving", false, work) }
        val looper = shadowOf(Looper.getMainLooper())
        fun dialog() = page.childFragmentManager.findFragmentByTag(LoadingDialog.TAG)

        // idleFor moves Robolectric's clock without real waiting. 300 ms is under the 500 ms
        // threshold, and the next 300 ms brings the total to 600, past it.
        looper.idleFor(Duration.ofMillis(300))
        assertNull(dialog())
        looper.idleFor(Duration.ofMillis(300))
        // Checking the view, and not just the fragment, shows the dialog was actually created.
        assertNotNull(dialog()?.view)
        done.complete(Unit)
        // Resuming the work runs on the looper, so it must be idled before the dialog can be
        // removed.
        looper.idle()
        assertNull(dialog())
    }

    @Test
    fun failedWorkClosesTheLoadingDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val done = CompletableDeferred<Unit>()
        val work: (Continuation<Unit>) -> Any? = { cont ->
            page.lifecycleScope.launch { done.await(); cont.resumeWith(Result.failure(java.io.IOException("no network"))) }
            COROUTINE_SUSPENDED
        }
        // runCatching absorbs the IOException that blockLoading passes on, so it does not escape
        // the launched coroutine.
        page.lifecycleScope.launch { runCatching { PageStateContext().blockLoading(page, "Saving", false, work) } }
        val looper = shadowOf(Looper.getMainLooper())
        fun dialog() = page.childFragmentManager.findFragmentByTag(LoadingDialog.TAG)

        // One 600 ms step passes the 500 ms threshold.
        looper.idleFor(Duration.ofMillis(600))
        assertNotNull(dialog()?.view)
        done.complete(Unit)
        looper.idle()
        assertNull(dialog())
    }
}
