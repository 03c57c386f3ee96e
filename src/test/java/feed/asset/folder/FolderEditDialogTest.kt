package feed.asset.folder

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import app.util.jsonObjectOf
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import network.response.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import server.MockServer
import server.Video
import start.AppDriver
import start.AppStartRunner

/** The folder tab's "New folder" makes a folder on the server; its more button renames it. */
@RunWith(AppStartRunner::class)
class FolderEditDialogTest {
    private val server = MockServer(0).start()
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Before
    fun useServer() {
        System.setProperty("network.baseUrl", server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    private fun folderNames() = server.state.folders.values.map { it.name }

    @Test
    fun aNewFolderIsMadeAndRenamed() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        val user = runBlocking { NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!! }
        AccountManager.login(user, LoginFrom.Anonymous)
        // One video, so that the folder tab shows its list (with the "New folder" tile).
        val st = server.state
        Video(st.newId(), st.users.values.last().id, st.newId(), "Mine").also { it.status = 2; st.videos[it.id] = it }
        driver.act("Assets")
        driver.act("Folders")

        assertTrue(driver.act("New folder"))
        driver.act("type:Trips")
        assertTrue(driver.act("Save"))
        assertEquals(listOf("Trips"), folderNames())
        assertTrue("Trips" in driver.visibleTexts())

        assertTrue(driver.act("id/folder_more"))
        assertTrue(driver.act("Rename"))
        driver.act("type:Holidays")
        assertTrue(driver.act("Save"))
        assertEquals(listOf("Holidays"), folderNames())
    }
}
