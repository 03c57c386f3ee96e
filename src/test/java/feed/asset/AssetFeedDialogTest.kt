/*
 * Drives the signed-in app to a folder's page, opens the asset select dialog from its add button,
 * taps the only asset cell and confirms. It then checks that the server's folder now holds that
 * video's id. The video and folder are written into the server state before navigating, so the
 * pages load them from the start.
 */
package feed.asset

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import feed.ui.AssetGridModel
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Folder
import server.Video
import start.AppDriver

/** A folder page's add button opens the select dialog; the picked asset is added to that folder. */
class AssetFeedDialogTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Test
    fun thePickedAssetIsAddedToTheFolder() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        // The video is the user's only one, so the dialog's grid has exactly one asset cell, and
        // the single() call on that filter relies on this.
        val video = Video(st.newId(), me, st.newId(), "Mine").also { it.status = 2; st.videos[it.id] = it }
        st.folders["900"] = Folder("900", me, "Trips")
        assertTrue(driver.act("Assets") && driver.act("Folders") && driver.act("Trips"))

        // single() fails unless the folder page is the only AssetContainerFragment at the
        // activity's top level.
        val page = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AssetContainerFragment>().single()
        page.binding!!.secondIcon.performClick()
        // Settling lets the dialog's fragment transaction commit before it is looked up by tag in
        // the page's child manager.
        driver.settle()
        val dialog = page.childFragmentManager.findFragmentByTag("AssetFeedDialog") as AssetFeedDialog
        val list = dialog.findChildDialog()!!.recyclerView!!
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<AssetGridModel.AssetCell>().single().itemView.performClick()
        driver.settle()
        // The folder is changed only on confirm, so the assertion must follow this click.
        assertTrue(driver.act("id/asset_dialog_confirm"))
        assertEquals(listOf(video.id), st.folders["900"]!!.videoIds.toList())
    }
}
