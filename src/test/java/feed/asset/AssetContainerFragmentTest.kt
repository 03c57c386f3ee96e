package feed.asset

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import com.pelneren.moss.common.util.ThemeRes
import app.feed2.BeanAdapter
import app.feed2.FolderListFragment
import feed.item.CardItem
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Folder
import server.Video
import start.AppDriver

/**
 * The assets tab lists the user's videos and folders; a folder opens on its own videos. Selected
 * videos go to a folder from the selection bar, and the folders tab counts them on return.
 */
class AssetContainerFragmentTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private fun folderList() = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
        .filterIsInstance<FolderListFragment>().single()

    private fun shownFolders() = folderList().viewModel.adapter.items.filterIsInstance<BeanAdapter.BeanItem>().map { it.bean.dirInfo?.dirName }

    private fun shownVideos() = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
        .filterIsInstance<AssetFeedFragment>().single().viewModel.adapter.items.filterIsInstance<CardItem.VideoCard>()
        .map { it.feedItem.value!!.video!!.desc }

    @Test
    fun theAssetsTabListsVideosAndFolders() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        val ids = (1..3).map { i -> Video(st.newId(), me, st.newId(), "Mine $i").also { it.status = 2; it.createTime += i; st.videos[it.id] = it }.id }
        st.folders["900"] = Folder("900", me, "Trips").apply { videoIds.add(ids[0]) }

        assertTrue(driver.act("Assets"))
        assertEquals(listOf("Mine 3", "Mine 2", "Mine 1"), shownVideos())
        assertTrue(driver.act("Folders"))
        assertEquals(listOf("Trips"), shownFolders())
        assertTrue(driver.act("Trips"))
        assertTrue(driver.top is AssetContainerActivity)
        assertEquals(listOf("Mine 1"), shownVideos())
    }

    @Test
    fun selectedVideosGoToAFolderAndItsTileCountsThem() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        val ids = (1..2).map { i -> Video(st.newId(), me, st.newId(), "Mine $i").also { it.status = 2; st.videos[it.id] = it }.id }
        st.folders["900"] = Folder("900", me, "Trips")

        assertTrue(driver.act("Assets"))
        assertTrue(driver.act("Folders"))
        assertTrue(driver.act("All media"))
        assertTrue(driver.act("Select"))
        assertTrue(driver.act("Select this day"))
        assertTrue("2 selected" in driver.visibleTexts())
        assertTrue(driver.act("Add to folder"))
        // The sheet opens collapsed to its "New folder" row: the user drags it up to see the folders.
        driver.expandSheet()
        assertTrue(driver.act("Trips"))
        assertEquals(ids.toSet(), st.folders["900"]!!.videoIds.toSet())

        assertTrue(driver.act("Done"))
        assertTrue(driver.act("Folders"))
        assertTrue(driver.visibleTexts().toString(), "2 items" in driver.visibleTexts())
        // The list's end shows the counter's count, not its resource id.
        assertEquals("0", folderList().view!!.findViewById<TextView>(ThemeRes.id.h6).text.toString())
    }

    @Test
    fun aFailedVideosTileShowsTheFailureAndOpensItsPage() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        Video(st.newId(), me, st.newId(), "Mine").also { it.status = 3; it.message = "Generation failed, credits returned"; st.videos[it.id] = it }

        assertTrue(driver.act("Assets"))
        assertTrue(driver.visibleTexts().toString(), driver.act("Generation failed"))
        assertTrue(driver.top is VideoDetailActivity)
    }

    @Test
    fun aFavoritedVideosTileShowsItsMark() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        Video(st.newId(), me, st.newId(), "Mine").also { it.status = 2; st.videos[it.id] = it }

        assertTrue(driver.act("Assets"))
        assertTrue(driver.act("Select"))
        assertTrue(driver.act("Select this day"))
        assertTrue(driver.act("Favorite"))
        driver.idleUntil { driver.find("Favorited") != null }
        val mark = driver.find("Favorited") as ImageView
        assertTrue(mark.isShown && mark.drawable != null)
    }
}
