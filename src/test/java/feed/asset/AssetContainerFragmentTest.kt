package feed.asset

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import com.pelneren.moss.common.util.ThemeRes
import app.feed2.BeanAdapter
import app.feed2.FolderListFragment
import feed.item.CardItem
import feed.ui.DualCardContract
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.Folder
import server.Video
import start.AppDriver

/**
 * The assets tab lists the user's videos and folders; a folder opens on its own videos. Selected
 * videos go to a folder from the selection bar, and the folders tab counts them on return; a favorite keeps them
 * listed, a download (its sheet offering downloads only) saves them; in the favorites list an unfavorite drops them once the
 * server has taken it. The membership tip's image opens the membership page. The chosen filter looks apart from the others.
 * With no folders, the folders tab's own button makes one.
 * A failed video's tile shows the failure and opens its page (after an appeal, as the server has it); a finished one's
 * shows its cover. A filter that matches none of the videos shows the empty state alone, and All brings them back.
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
        assertTrue(driver.act("Trips"))
        assertEquals(ids.toSet(), st.folders["900"]!!.videoIds.toSet())

        assertTrue(driver.act("Done"))
        assertTrue(driver.act("Folders"))
        assertTrue(driver.visibleTexts().toString(), "2 items" in driver.visibleTexts())
        // The list's end shows the counter's count, not its resource id.
        assertEquals("0", folderList().view!!.findViewById<TextView>(ThemeRes.id.h6).text.toString())
    }

    /** Signs in with two finished videos, opens the assets tab and selects both. */
    private fun selectTwoOwnVideos(): List<Video> {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        val videos = (1..2).map { i -> Video(st.newId(), me, st.newId(), "Mine $i").also { it.status = 2; st.videos[it.id] = it } }
        assertTrue(driver.act("Assets"))
        assertTrue(driver.act("Select"))
        assertTrue(driver.act("Select this day"))
        return videos
    }

    @Test
    fun aFavoriteKeepsTheSelectedVideosListed() {
        val videos = selectTwoOwnVideos()
        assertTrue(driver.act("Favorite"))
        driver.idleUntil { videos.all { it.bookmarkedBy.isNotEmpty() } }
        assertTrue(videos.all { it.bookmarkedBy.isNotEmpty() })
        assertEquals(setOf("Mine 1", "Mine 2"), shownVideos().toSet())
        // Their tiles show the favorite mark.
        driver.idleUntil { driver.find("Favorited") != null }
        val mark = driver.find("Favorited") as ImageView
        assertTrue(mark.isShown && mark.drawable != null)
    }

    /** Taps the selection bar's [label] (a favorite tile's mark carries the bar's "Favorited" too). */
    private fun tapBarAction(label: String) {
        val bar = (driver.top as FragmentActivity).supportFragmentManager.findFragmentByTag("AssetEditActionFragment")!!.requireView()
        var view = ArrayList<View>().also { bar.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        driver.settle()
    }

    @Test
    fun inTheFavoritesListAFailedUnfavoriteKeepsTheVideosAndADoneOneDropsThem() {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        val videos = (1..2).map { i -> Video(st.newId(), me, st.newId(), "Mine $i").also { it.status = 2; it.bookmarkedBy.add(me); st.videos[it.id] = it } }
        assertTrue(driver.act("Assets"))
        // The list of favorites only.
        val model = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
            .filterIsInstance<AssetFeedFragment>().single().viewModel
        model.hasSelection.value = true
        model.refresh(true)
        driver.settle()
        assertTrue(driver.act("Select"))
        assertTrue(driver.act("Select this day"))
        // One of them is gone on the server, so the unfavorite fails: both stay favorites, and listed.
        videos[0].deleted = true
        tapBarAction("Favorited")
        assertEquals(setOf("Mine 1", "Mine 2"), shownVideos().toSet())
        videos[0].deleted = false
        tapBarAction("Favorited")
        driver.idleUntil { videos.none { me in it.bookmarkedBy } && shownVideos().isEmpty() }
        assertEquals(emptyList<String>(), shownVideos())
    }

    @Test
    fun theMembershipTipsImageOpensTheMembershipPage() {
        startSignedIn(driver)
        val activity = driver.top as FragmentActivity
        val holder = DualCardContract().createViewHolder(activity.layoutInflater, FrameLayout(activity))
        holder.binding.executePendingBindings()
        holder.binding.firstImage.performClick()
        driver.settle()
        assertTrue(driver.top.toString(), driver.top is SubscribeActivity)
    }

    @Test
    fun theSelectionsDownloadSavesToTheGallery() {
        selectTwoOwnVideos()
        assertTrue(driver.act("Download"))
        // The More sheet, shown over the activity, offers the batch its downloads only (no single video's Report or Use as image).
        assertTrue("Download without watermark" in driver.visibleTexts())
        assertTrue(driver.visibleTexts().none { it == "Report" || it == "Use as image" })
        // Its Download row.
        assertTrue(driver.act("Download"))
        driver.idleUntil { ShadowToast.getTextOfLatestToast() == "Saved to your gallery" }
        assertEquals("Saved to your gallery", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theChosenFilterLooksApartFromTheOthers() {
        startSignedIn(driver)
        assertTrue(driver.act("Assets"))
        assertTrue(driver.act("Video"))
        val chosen = driver.find("Video") as TextView
        val other = driver.find("All") as TextView
        assertTrue(chosen.isSelected && !other.isSelected)
        assertNotEquals(other.currentTextColor, chosen.currentTextColor)
    }

    @Test
    fun theEmptyFoldersTabMakesAFolder() {
        val me = startSignedIn(driver).userId!!
        assertTrue(driver.act("Assets"))
        assertTrue(driver.act("Folders"))
        // Its own button, a word (the header's add button is an image).
        assertTrue(driver.visibleTexts().toString(), "New folder" in driver.visibleTexts())
        assertTrue(driver.act("New folder"))
        assertTrue(driver.act("type:Trips"))
        assertTrue(driver.act("Save"))
        assertEquals(listOf("Trips"), server.state.folders.values.filter { it.ownerId == me }.map { it.name })
        assertEquals(listOf("Trips"), shownFolders())
    }

    /** Signs in, gives the user one video ("Mine") of [status] on the server, and opens Assets. */
    private fun openAssetsWithOwnVideo(status: Int, message: String = "") {
        val me = startSignedIn(driver).userId!!
        val st = server.state
        Video(st.newId(), me, st.newId(), "Mine").also { it.status = status; it.message = message; st.videos[it.id] = it }
        assertTrue(driver.act("Assets"))
    }

    @Test
    fun aFailedVideosTileShowsTheFailureAndOpensItsPage() {
        openAssetsWithOwnVideo(3, "Generation failed, credits returned")
        assertTrue(driver.visibleTexts().toString(), driver.act("Generation failed"))
        assertTrue(driver.top is VideoDetailActivity)
    }

    @Test
    fun aFinishedVideosTileShowsItsCover() {
        openAssetsWithOwnVideo(2)
        // The server's cover picture, faded in over the placeholder (a shape).
        val cover = driver.find("Open video") as ImageView
        driver.idleUntil { cover.drawable is TransitionDrawable }
        assertTrue((cover.drawable as? TransitionDrawable)?.getDrawable(1) is BitmapDrawable)
    }

    @Test
    fun aFilterThatMatchesNoneShowsTheEmptyStateAloneAndAllBringsTheVideosBack() {
        openAssetsWithOwnVideo(2)
        assertTrue(driver.act("Image"))
        assertTrue("No assets yet" in driver.visibleTexts())
        assertEquals(emptyList<String>(), shownVideos())
        assertTrue(driver.act("All"))
        assertEquals(listOf("Mine"), shownVideos())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi") // the start command's device: the appeal sheet's Submit fits on screen
    fun afterAnAppealAFailedVideosTileOpensItsPageUnderReview() {
        openAssetsWithOwnVideo(7, "Held back by a content review")
        val st = server.state
        assertTrue(driver.act("Generation failed"))
        assertTrue(driver.act("Got it")) // the credit rewards that the first screen after sign-in shows
        assertTrue(driver.act(driver.app.getString(R.string.tip_appeal_caption)))
        assertTrue(driver.act("The content is harmless"))
        assertTrue(driver.act("Submit"))
        driver.idleUntil { st.appeals.isNotEmpty() && driver.top !is VideoDetailActivity }
        // The list reloads on the appeal, so its tile opens the page as the server now has it.
        assertTrue(driver.act("Generation failed"))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(driver.app.getString(R.string.tip_appeal_in_review)))
    }
}
