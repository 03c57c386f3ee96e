package feed.asset.folder

import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Video
import start.AppDriver

/** The folder tab's "New folder" makes a folder on the server; its more button renames it. */
class FolderEditDialogTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    private fun folderNames() = server.state.folders.values.map { it.name }

    @Test
    fun aNewFolderIsMadeAndRenamed() {
        val me = startSignedIn(driver).userId!!
        // One video, so that the folder tab shows its list (with the "New folder" tile).
        val st = server.state
        Video(st.newId(), me, st.newId(), "Mine").also { it.status = 2; st.videos[it.id] = it }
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
        assertTrue("Holidays" in driver.visibleTexts())
    }
}
