package feed.asset.folder

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import androidx.fragment.app.FragmentActivity
import app.media.FolderItem
import app.sequence.ClaymoreServiceLoader
import app.util.jsonObjectOf
import assets.AssetsFragment
import feed.args.FeedArgs
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import network.response.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import server.Folder
import server.MockServer
import server.Video
import start.AppDriver
import start.AppStartRunner

/** The add-to-folder sheet lists the user's folders; picking one adds the videos to it on the server. */
@RunWith(AppStartRunner::class)
class FolderListDialogTest {
    private val server = MockServer(0).start()
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Before
    fun useServer() {
        System.setProperty("network.baseUrl", server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun pickingAFolderAddsTheVideos() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        val user = runBlocking { NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!! }
        AccountManager.login(user, LoginFrom.Anonymous)
        val st = server.state
        val me = st.users.values.last()
        val video = Video(st.newId(), me.id, st.newId(), "Mine").also { it.status = 2; st.videos[it.id] = it }
        st.folders["900"] = Folder("900", me.id, "Trips")

        var picked: FolderItem? = null
        ClaymoreServiceLoader.loadFirst(AssetsFragment::class.java)
            .presentFeed((driver.top as FragmentActivity).supportFragmentManager, FeedArgs(listOf(video.id))) { picked = it }
        driver.settle()
        assertTrue(driver.act("Trips"))
        assertEquals(listOf(video.id), st.folders["900"]!!.videoIds.toList())
        assertEquals("900", picked?.folderIdValue)
    }
}
