/*
 * Drives a list page in Robolectric. openPage attaches PagingFragmentTestPage to a bare
 * AppCompatActivity, and settle steps the main looper until a condition holds. Pages answers each
 * page load from a fixed queue, so the tests can tell how many loads have run by how many answers
 * are left. The tests also check that scroll listeners hear a start and then an end, and that a
 * skeleton view is attached only while the page state is LoadingState.
 */
package app.list

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.fps.FpsHost
import app.model.Bindable
import app.paging.LoadingState
import app.paging.TextState
import com.pelneren.moss.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A list page on the kit (ListFragment > PagingFragment > LoadFragment, ListViewModel): a failed first
 * load shows the failure view with Retry; Retry loads page 1, and reaching its end loads page 2.
 */
@RunWith(RobolectricTestRunner::class)
class PagingFragmentTest {
    /**
     * A list item whose id is the Long taken from a PageData's items.
     */
    data class Row(override val id: Long) : Bindable

    class Pages : ListViewModel() {
        /**
         * Three answers in load order: an empty first answer (the failed first load), then items 1
         * and 2, then items 3 and 4. After the third answer, the test expects hasMore to be false.
         */
        val answers = ConcurrentLinkedQueue(listOf(PageData(), PageData(true, true, items = listOf(1L, 2L)), PageData(true, false, items = listOf(3L, 4L))))
        override val loadMoreEnabled = true
        /**
         * poll takes and removes the head of the queue, so each load uses up one answer. A fourth
         * load would get null and throw at !!. The queue is thread-safe, so loads can take answers
         * from any thread.
         */
        override suspend fun loadPage(loadType: LabeledItem, useCache: Boolean) = answers.poll()!!
        /**
         * Items are cast to Long, so a PageData holding any other type fails here.
         */
        override suspend fun fetchData(pageData: PageData, loadType: LabeledItem) = pageData.items.map { Row(it as Long) }
    }

    /**
     * Steps the looper in 100 ms slices of virtual time for up to 5 s of real time, then for
     * another 600 ms so work posted after the condition also runs. It never fails on timeout; the
     * assertions that follow catch a condition that was never met.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Shows a paging page in an activity of its own. */
    private fun openPage() = PagingFragmentTestPage().also { page ->
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    }

    @Test
    fun aFailedLoadOffersRetryWhichLoadsThePagesInTurn() {
        val page = openPage()
        // One answer gone means only the failed first load has run.
        settle { page.viewModel.answers.size == 2 }
        val retry = page.requireView().findViewById<View>(R.id.U1)
        assertTrue(retry.isShown)
        assertEquals(page.getString(R.string.page_empty_desc), page.requireView().findViewById<TextView>(R.id.W1).text)

        retry.performClick()
        // An empty queue and 4 items mean that both the page 1 load (from Retry) and the page 2
        // load (from reaching the end) have run.
        settle { page.viewModel.answers.isEmpty() && page.viewModel.adapter.dataCount == 4 }
        assertEquals(listOf(1L, 2L, 3L, 4L), page.viewModel.adapter.items.map { (it as Row).id })
        assertTrue(!retry.isShown)
        assertEquals(false, page.viewModel.hasMore.value)
    }

    @Test
    fun scrollListenersHearTheStartOfAScrollThenItsEnd() {
        val page = openPage()
        val heard = mutableListOf<String>()
        page.addScrollListener(object : FpsHost.ScrollListener {
            override fun onScrollStart() { heard += "start" }
            override fun onScrollEnd() { heard += "end" }
        })
        page.recyclerView!!.smoothScrollBy(0, 50)
        settle { "end" in heard && "start" in heard }
        assertEquals(listOf("start", "end"), heard)
    }

    @Test
    fun aPageBoundToTheSkeletonShowsItInItsContainerOnlyWhileLoading() {
        val page = openPage()
        // with(page) puts the page in receiver scope so that bind resolves against it.
        with(page) { bind() }
        page.viewModel.pageState.value = LoadingState()
        // While loading, the skeleton view sits directly in the page's container.
        assertSame(page.container, page.skeletonView!!.parent)
        page.viewModel.pageState.value = TextState()
        // Any other state takes the skeleton view out of its parent.
        assertNull(page.skeletonView!!.parent)
    }
}
