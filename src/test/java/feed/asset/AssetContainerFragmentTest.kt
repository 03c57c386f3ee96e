package feed.asset

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.jsonObjectOf
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import feed.item.CardItem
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

/** The assets tab lists the user's videos and folders; a folder opens on its own videos. */
@RunWith(AppStartRunner::class)
class AssetContainerFragmentTest {
    private val server = MockServer(0).start()
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Before
    fun useServer() {
        System.setProperty("network.baseUrl", server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private fun shownVideos() = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
        .filterIsInstance<AssetFeedFragment>().single().viewModel.adapter.items.filterIsInstance<CardItem.VideoCard>()
        .map { it.feedItem.value!!.video!!.desc }

    @Test
    fun theAssetsTabListsVideosAndFolders() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        val user = runBlocking { NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!! }
        AccountManager.login(user, LoginFrom.Anonymous)
        val st = server.state
        val me = st.users.values.last()
        val ids = (1..3).map { i -> Video(st.newId(), me.id, st.newId(), "Mine $i").also { it.status = 2; it.createTime += i; st.videos[it.id] = it }.id }
        st.folders["900"] = Folder("900", me.id, "Trips").apply { videoIds.add(ids[0]) }

        assertTrue(driver.act("Assets"))
        assertEquals(listOf("Mine 3", "Mine 2", "Mine 1"), shownVideos())
        assertTrue(driver.act("Folders"))
        assertTrue(driver.act("Trips"))
        assertTrue(driver.top is AssetContainerActivity)
        assertEquals(listOf("Mine 1"), shownVideos())
    }
}
