/*
 * Opens a video's detail page through the DetailNavigator service, as the feed and the assets tab
 * open it, and checks playback, likes, sign-in, paging, sharing and posting against the app's test
 * server. The helpers sign in by calling the login route directly, take the first featured video
 * or create one of the user's own, then start the page. They return the one resumed
 * VideoDetailItemFragment found among all nested fragments. serverVideo rereads a video from the
 * detail route, so results are checked on the server. Most tests finish the activities they opened
 * before ending, so the page releases its player.
 */
package video.detail

import account.UserBean
import account.source.LoginFrom
import account.source.LogoutFrom
import account2.AccountManager
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.arch.core.internal.SafeIterableMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.detail.DetailEventModel
import app.detail.binding.ShapeImageCardBinding
import app.media.FeedItemBean
import app.media.FeedListBean
import app.engine.PlayerEngine
import app.list.Idle
import app.list.LoadMoreFailed
import app.player2.PlayState
import app.sequence.ClaymoreServiceLoader
import app.util.jsonObjectOf
import com.pelneren.moss.business.detail.impl.R
import detail.list.DetailListFragment
import detail.list.DetailListViewModel
import network.NetworkManager
import network.response.BaseResp
import com.pelneren.moss.mmplayer.widget.PlayerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import server.ApiError
import server.videoRoutes
import share2.ShareChannel
import start.AppDriver
import start.AppStartRunner
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/** The detail page of a featured video, opened as the feed opens it, against the app's server. */
@RunWith(AppStartRunner::class)
class VideoDetailItemFragmentTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    /**
     * f and every fragment nested in its child managers, depth first.
     */
    private fun pages(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { pages(it) }

    private fun signIn() {
        // Calls the phone login route directly and hands the user to AccountManager, without any
        // sign-in screen.
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
    }

    private fun openFeatured(signedIn: Boolean = true): VideoDetailItemFragment {
        driver.idle()
        // Signed out clears any session left from start-up; signed in logs in afresh on each call.
        if (!signedIn) AccountManager.clearSession(LogoutFrom.Manual)
        if (signedIn) signIn()
        // Always the first item of the public featured list.
        val item = NetworkManager.get<BaseResp<FeedListBean>>("/public/v3/api/multimodal/video/featured/cursor")!!.data!!.feedList!!.first()
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = item.id, detailEventModel = DetailEventModel(), feedItemBean = item, entranceScene = "featured"))
        driver.settle()
        // Other detail fragments may be present, but only one may be resumed; that one is the page
        // on screen.
        return (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { pages(it) }
            .filterIsInstance<VideoDetailItemFragment>().single { it.isResumed }
    }

    /**
     * Fetches one video from the detail route and converts the response's video member into a
     * FeedItemBean with the app's converter.
     */
    private fun serverVideo(id: String): FeedItemBean =
        NetworkManager.get<BaseResp<com.google.gson.JsonObject>>("/v3/api/multimodal/video/detail", mapOf("id" to id))!!.data!!
            .let { NetworkManager.converter.fromJson(it.get("video"), FeedItemBean::class.java) }

    @Test
    fun theVideoGoesToMedia3UntilThePageCloses() {
        val page = openFeatured()
        val media = page.viewModel.mediaItem.value!!
        // The player's source URI must be the video's own URL.
        assertEquals(page.viewModel.currentVideo!!.video!!.videoURL, media.playInfo.uri.toString())
        // media3 took the video's source and prepares it to play (it loads, then plays; how far it
        // gets depends on the machine's speed).
        assertTrue(media.segmentPlayState.value in setOf(PlayState.BUFFERING, PlayState.PLAYING))
        // The accepted states differ with machine speed, so both the loading and the playing state
        // pass.
        assertTrue(page.playerController.player!!.state in setOf(PlayerEngine.State.Buffering, PlayerEngine.State.Ready))
        // A tap on the playing video pauses it, the next resumes it.
        for (i in 1..500) if (media.segmentPlayState.value != PlayState.PLAYING) driver.idle(100)
        page.onPlayerClick()
        driver.idle()
        assertEquals(PlayState.PAUSE, media.segmentPlayState.value)
        page.onPlayerClick()
        driver.idle()
        assertEquals(PlayState.PLAYING, media.segmentPlayState.value)
        // The app going to the background pauses the video; coming back plays it again.
        driver.stack.last().controller.pause().stop()
        // The activity has just been paused and stopped, as going to the background does.
        driver.idle()
        assertEquals(PlayState.PAUSE, media.segmentPlayState.value)
        driver.stack.last().controller.start().resume()
        driver.idle()
        assertEquals(PlayState.PLAYING, media.segmentPlayState.value)

        // Closing the page releases the player and resets the video's state.
        driver.top!!.finish()
        // The finished activity destroys the page; after that the play state is back to IDLE and
        // the controller holds no player.
        driver.settle()
        assertEquals(PlayState.IDLE, media.segmentPlayState.value)
        assertNull(page.playerController.player)
    }

    @Test
    fun theLikeButtonLikesTheVideoOnTheServer() {
        val page = openFeatured()
        val id = page.viewModel.currentVideo!!.id
        // Reads the server's count before the tap, so the check holds for any starting count.
        val before = serverVideo(id).like!!.likes
        // footerRow is the like button on this page.
        page.binding!!.footerRow.performClick()
        driver.idle()
        // The page shows the video as liked, and both the server's count and the page's count rose
        // by exactly one; for example, 12 before gives 13 on each.
        assertTrue(page.viewModel.itemHolder.value!!.likeState.value!!.isLiked)
        assertEquals(before + 1, serverVideo(id).like!!.likes)
        assertEquals(before + 1, page.viewModel.itemHolder.value!!.likeState.value!!.likeCount)
        // The page's player lets go of the video it holds in the shared cache.
        driver.top!!.finish()
        driver.settle()
    }

    @Test
    fun aClosedPageLeavesNoObserverOnTheAccount() {
        // Reads LiveData's private mObservers map by reflection to count the observers on
        // AccountManager.userTransform.
        fun observers() = (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(AccountManager.userTransform) as SafeIterableMap<*, *>).size()
        driver.idle()
        signIn()
        // Counted after sign-in, so only the observers the page itself adds are compared.
        val before = observers()
        openFeatured()
        driver.top!!.finish()
        driver.settle()
        // Equal counts mean the destroyed page removed every observer it had added.
        assertEquals(before, observers())
    }

    @Test
    fun theLikeButtonAsksASignedOutUserToSignIn() {
        val page = openFeatured(signedIn = false)
        page.binding!!.footerRow.performClick()
        driver.idle()
        // The sign-in screen is recognized by its Google option; the visible texts are the failure
        // message.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Continue with Google"))
        driver.top!!.finish()
        driver.settle()
    }

    @Test
    fun aVideoOpenedFromTheHomeFeedPagesOnToTheNext() {
        // A normal start: launch, agree to the terms, then tap a home feed item to open the detail
        // list.
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        driver.act("Moss Studio")
        driver.settle()
        val list = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { pages(it) }
            .filterIsInstance<DetailListFragment>().single()
        // Needs at least two pages to move on to.
        assertTrue(list.pagerAdapter.itemCount > 1)
        fun onScreen() = pages(list).filterIsInstance<VideoDetailItemFragment>().single { it.isResumed }
        val first = onScreen()
        var firstPaused = false
        // Notes any moment the first page's player stops wanting to play, that is, pauses.
        first.playerController.player!!.addListener(object : PlayerListener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (!playWhenReady) firstPaused = true
            }
        })
        // Moves the list to its next item in code, as a swipe would.
        list.playNext()
        driver.idle()
        // The view model's current id follows the pager to the second item.
        assertEquals(list.pagerAdapter.dataList()[1].videoId, list.viewModel.currentVideoId)
        // Only the page on screen plays: the one swiped away pauses.
        assertNotSame(first, onScreen())
        assertNotNull(onScreen().playerController.player)
        assertTrue(firstPaused)
        driver.top!!.finish()
        driver.settle()
    }

    @Test
    fun aPageThatFailedToLoadIsLoadedAgainFromTheSamePlace() {
        driver.idle()
        val items = NetworkManager.get<BaseResp<FeedListBean>>("/public/v3/api/multimodal/video/featured/cursor")!!.data!!.feedList!!
        // A detail list starting at the fourth featured item (index 3), with no page on screen.
        val list = DetailListViewModel(DetailArgs(videoId = items[3].id, detailEventModel = DetailEventModel(), feedItemBean = items[3], entranceScene = "featured"))
        // The server is busy for the first next page, then answers again.
        AppStartRunner.server.route("/public/v3/api/multimodal/video/featured/cursor", auth = false) { throw ApiError(500, "busy", 500) }
        // The featured route is replaced with one that always fails with 500, so this loadMore
        // fails.
        list.loadMore()
        driver.idleUntil { list.loadState.value == LoadMoreFailed }
        // Reinstalls the server's normal video routes.
        videoRoutes(AppStartRunner.server)
        // A second loadMore must ask again from the same place.
        list.loadMore()
        driver.idleUntil { list.loadState.value == Idle }
        // The list then holds the fetched items from index 3 on, in order; for example, a first
        // page of 10 gives the ids of items 3 to 9, so the failed load added nothing and nothing
        // was skipped or repeated.
        assertEquals(items.drop(3).map { it.id }, list.listState.value!!.items.map { (it as VideoDetailItemFragment.Item).itemBean.id })
    }

    @Test
    fun theBottomButtonOpensCreationWithTheVideosImage() {
        val page = openFeatured()
        val button = page.binding!!.headerPanel.primaryButton
        // For a featured video, the header's primary button carries the image_title text and is
        // enabled.
        assertEquals(driver.app.getString(R.string.image_title), button.buttonTextStr)
        assertTrue(button.isEnabled)
        button.performClick()
        driver.settle()
        // The creation page on top is identified by its class's simple name.
        assertEquals("VideoCreateActivity", driver.top!!.javaClass.simpleName)
        // Two finishes: first the creation page, then the detail page under it.
        driver.top!!.finish()
        driver.settle()
        driver.top!!.finish()
        driver.settle()
    }

    @Test
    fun theShareRowOpensThePanelWhoseCopyLinkAndMoreShareTheVideosLink() {
        val page = openFeatured()
        // actionRow opens the share panel.
        page.binding!!.actionRow.performClick()
        driver.idle()
        assertTrue(driver.act(ShareChannel.COPY_LINK.title))
        driver.idle()
        val clipboard = driver.app.getSystemService(ClipboardManager::class.java)
        // The copied link must look like an http link; it is kept to compare with the More share
        // below.
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(link, link.startsWith("http"))

        page.binding!!.actionRow.performClick()
        driver.idle()
        assertTrue(driver.act(ShareChannel.MORE.title))
        // The last intent sent outside the app is More's plain ACTION_SEND, and it carries the
        // same link as Copy link.
        val sent = driver.outside.last()
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))
        // Passes if no toast was shown, or if the latest toast is not the missing-content one.
        assertTrue(ShadowToast.shownToastCount() == 0 || ShadowToast.getTextOfLatestToast() != "share content doesn't exist")
        driver.top!!.finish()
        driver.settle()
    }

    /** The page of an ended creation of the signed-in user (generatorType 1 a video, 2 an image; [failed]: it failed), opened as the assets open it. */
    private fun openOwn(generatorType: Int, failed: Boolean = false): Pair<String, VideoDetailItemFragment> {
        // Creates one of the user's own creations of the given generatorType; simulateFailure
        // carries the failed flag to the server.
        val created = NetworkManager.postJson<BaseResp<com.google.gson.JsonObject>>("/v1/api/multimodal/video/create",
            jsonObjectOf("desc" to "A fox in snow", "generatorType" to generatorType, "simulateFailure" to failed))!!.data!!
        // The new creation's id is the id of the first entry in the response's assets array.
        val id = created.getAsJsonArray("assets")[0].asJsonObject.get("id").asString
        // Ends every pending creation on the server at once, so the page opens on an ended
        // creation without any polling.
        AppStartRunner.server.state.finishAll()
        // Opened with the assets scene and the server's current bean for the id.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = id, detailEventModel = DetailEventModel(), feedItemBean = serverVideo(id), entranceScene = "assets"))
        driver.settle()
        return id to (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { pages(it) }
            .filterIsInstance<VideoDetailItemFragment>().single { it.isResumed }
    }

    @Test
    fun anOwnFinishedVideosPageOffersItsPostWhichPostsItThroughThePostPage() {
        val featured = openFeatured()
        // A featured video is not the user's own, so no post action shows on its page.
        assertFalse(featured.binding!!.postAction.isShown)
        driver.top!!.finish()
        driver.settle()
        val (id, page) = openOwn(generatorType = 1)

        assertTrue(page.binding!!.postAction.isShown)
        page.binding!!.postAction.performClick()
        driver.settle()
        assertEquals("VideoPostActivity", driver.top!!.javaClass.simpleName)
        // the post page shows the video's tag, how it was made
        assertTrue(driver.texts(driver.top!!.window.decorView).contains("Text to video"))
        assertTrue(driver.act("Post"))
        // Posting completes asynchronously, so the test waits for the server's record to change.
        driver.idleUntil { AppStartRunner.server.state.videos.getValue(id).posted }
        assertTrue(AppStartRunner.server.state.videos.getValue(id).posted)
        driver.settle()
        // posting again from the same page leaves it posted
        page.binding!!.postAction.performClick()
        driver.settle()
        assertTrue(driver.act("Post"))
        driver.settle()
        // Still posted: a second post does not take it back.
        assertTrue(AppStartRunner.server.state.videos.getValue(id).posted)
        driver.top!!.finish()
        driver.settle()
    }

    @Test
    fun anOwnImagesPageAndAFailedVideosPageOfferNoPost() {
        driver.idle()
        signIn()
        // Two cases, a finished image (type 2) and a failed video (type 1), and neither page
        // offers a post.
        for ((generatorType, failed) in listOf(2 to false, 1 to true)) {
            val (_, page) = openOwn(generatorType, failed)
            assertFalse(page.binding!!.postAction.isShown)
            driver.top!!.finish()
            driver.settle()
        }
    }

    @Test
    fun anImageBatchsRowMarksTheImageThePagerShows() {
        driver.idle()
        signIn()
        // Asks the server for a batch of two images.
        val created = NetworkManager.postJson<BaseResp<com.google.gson.JsonObject>>("/v1/api/multimodal/video/create",
            jsonObjectOf("desc" to "A fox in snow", "generatorType" to 2, "count" to 2))!!.data!!
        AppStartRunner.server.state.finishAll()
        // Reads the batch back through the batch detail route and converts its batchVideos member
        // into a single FeedItemBean.
        val batch = NetworkManager.get<BaseResp<com.google.gson.JsonObject>>("/v1/api/multimodal/video/my/batchCursor/detail",
            mapOf("batchID" to created.get("batchID").asString))!!.data!!
            .let { NetworkManager.converter.fromJson(it.get("batchVideos"), FeedItemBean::class.java) }
        // the batch of two images opened on its own (no scene to page through)
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = batch.id, detailEventModel = DetailEventModel(), feedItemBean = batch))
        driver.settle()
        val page = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { pages(it) }
            .filterIsInstance<VideoDetailItemFragment>().single { it.isResumed }
        // Binding of the first image card in the page's content list.
        val first = DataBindingUtil.getBinding<ShapeImageCardBinding>(page.binding!!.contentList.getChildAt(0))!!
        // The first card is marked while the pager shows image 0.
        assertEquals(View.VISIBLE, first.statusContainer.visibility)
        // Moving the pager to the second image must clear the first card's mark.
        page.binding!!.pager.currentItem = 1
        driver.settle()
        assertEquals(View.GONE, first.statusContainer.visibility)
        driver.top!!.finish()
        driver.settle()
    }
}
