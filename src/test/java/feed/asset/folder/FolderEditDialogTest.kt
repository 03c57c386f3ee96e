package feed.asset.folder

import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppDriver

/** The assets header's add button makes a folder on the server; its more button on the folder tab renames it. */
class FolderEditDialogTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    /**
     * Reads the server's own state, so the assertions below check what was stored and not only
     * what the screen shows.
     */
    private fun folderNames() = server.state.folders.values.map { it.name }

    @Test
    fun aNewFolderIsMadeAndRenamed() {
        startSignedIn(driver)
        // With no folder yet, the header's add button makes one.
        driver.act("Assets")
        assertTrue(driver.act("id/asset_add_icon"))
        driver.act("type:Trips")
        assertTrue(driver.act("Save"))
        // A list of exactly one name also proves that a single Save made a single folder.
        assertEquals(listOf("Trips"), folderNames())
        driver.act("Folders")
        assertTrue("Trips" in driver.visibleTexts())

        assertTrue(driver.act("id/folder_more"))
        assertTrue(driver.act("Rename"))
        driver.act("type:Holidays")
        assertTrue(driver.act("Save"))
        // Still one name: the rename changed the existing folder and added none.
        assertEquals(listOf("Holidays"), folderNames())
        assertTrue("Holidays" in driver.visibleTexts())
    }
}
