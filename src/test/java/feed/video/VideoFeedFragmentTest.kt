package feed.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.Video
import start.AppDriver
import start.AppStartRunner

/** The home feed's Video tab (a swipe from Trending) pages through the server's featured videos as the list is scrolled, each card with its length; a refresh starts over. */
@RunWith(AppStartRunner::class)
class VideoFeedFragmentTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    /**
     * Tab pages sit in nested child fragment managers, so every level is walked.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    @Test
    fun theVideoTabPagesThroughTheFeedAndRefreshStartsOver() {
        // 8 featured videos at start; 25 more make two pages of 20.
        val state = AppStartRunner.server.state
        repeat(25) {
            val v = Video(state.newId(), state.studio.id, state.newId(), "Extra $it")
            // Each extra gets a later post time, so "Extra 24" is the newest and comes first.
            v.status = 2; v.posted = true; v.featured = true; v.postTime = System.currentTimeMillis() + it
            state.videos[v.id] = v
        }
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        // A swipe on the feed brings the tab after Trending: Video.
        assertTrue(driver.act("swipe"))
        val page = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
            .filterIsInstance<VideoFeedFragment>().first { it.viewModel.videoFeedConfig.tabId == "video" }
        assertTrue(page.isResumed)
        fun videos() = page.viewModel.adapter.items.filterIsInstance<VideoItemBinder.Item>()
        // One page is 20 items, even though 33 featured videos exist.
        assertEquals(20, videos().size)
        assertEquals("Extra 24", videos().first().feedItem.video?.desc)
        // A card shows the video's length (the server's 5 seconds) as m:ss.
        assertEquals("0:05", videos().first().duration)

        // Scrolling to the end asks for the next page, after the last video shown.
        assertTrue(driver.act("scroll"))
        // 8 + 25 = 33: the second page brings the remaining 13.
        assertEquals(33, videos().size)
        // Distinct ids: the second page starts after the last video shown and repeats none.
        assertEquals(33, videos().map { it.feedItem.id }.distinct().size)

        // A pull to refresh (at the top) shows the first page again.
        page.binding!!.recyclerView.scrollToPosition(0)
        // The view model's refresh is called directly, after scrolling to the top as a pull would
        // need.
        page.viewModel.refresh(true)
        driver.idle()
        assertEquals(20, videos().size)
    }
}
