package feed.asset.folder

import androidx.fragment.app.FragmentActivity
import app.media.FolderItem
import app.sequence.ClaymoreServiceLoader
import assets.AssetsFragment
import feed.args.FeedArgs
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Folder
import server.Video
import start.AppDriver

/** The add-to-folder sheet lists the user's folders; picking one adds the videos to it on the server. */
class FolderListDialogTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Test
    fun pickingAFolderAddsTheVideos() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        // Status 2 is the status the detail tests wait for as finished, and the feed can list the
        // video.
        val video = Video(st.newId(), me, st.newId(), "Mine").also { it.status = 2; st.videos[it.id] = it }
        // A fixed id lets the assertions look the folder up; it is this user's only folder.
        st.folders["900"] = Folder("900", me, "Trips")

        // The sheet's callback stores the folder that was tapped here.
        var picked: FolderItem? = null
        ClaymoreServiceLoader.loadFirst(AssetsFragment::class.java)
            .presentFeed((driver.top as FragmentActivity).supportFragmentManager, FeedArgs(listOf(video.id))) { picked = it }
        driver.settle()
        // The sheet opens with the folders on screen (its peek is taken once the list's frame has grown).
        assertTrue(driver.visibleTexts().toString(), "Trips" in driver.visibleTexts())
        assertTrue(driver.act("Trips"))
        // The folder now holds exactly this one video, so the add went to the server.
        assertEquals(listOf(video.id), st.folders["900"]!!.videoIds.toList())
        assertEquals("900", picked?.folderIdValue)
    }
}
