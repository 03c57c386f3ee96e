package app.detail

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import androidx.fragment.app.FragmentActivity
import app.media.FeedItemBean
import app.media.FeedListBean
import app.sequence.ClaymoreServiceLoader
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import detail.list.DetailListFragment
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import report.GenerateResultAppealDialog
import server.Video
import com.pelneren.moss.business.detail.impl.R
import start.AppDriver
import start.AppStartRunner
import status.CreateStatus
import video.detail.VideoDetailItemFragment
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/** The detail page of a video the server is still making shows its creation tip instead of playing. */
@RunWith(AppStartRunner::class)
class TipViewModelTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Test
    fun anUnfinishedVideoShowsItsCreationTip() {
        // With no failure asked for, the task is left unfinished.
        createOwn("A slow boat", failure = null)
        val item = openNewestOwn()

        val list = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DetailListFragment>().single()
        val page = list.childFragmentManager.fragments.filterIsInstance<VideoDetailItemFragment>().single()
        // The tip is found by its tag in the page's child fragments.
        val tip = page.childFragmentManager.findFragmentByTag("DetailCreateStatusFragment") as TipViewModel
        assertTrue(tip.isVisible)
        assertEquals(item.video!!.id, tip.viewModel.taskId)
        assertTrue(tip.viewModel.status.value is CreateStatus.Pending)
        // While the video is unfinished, no player is created.
        assertNull(page.playerController.player)
    }

    @Test
    fun aFailureThatAllowsAnAppealOpensTheAppealWhichTheServerTakes() {
        // The creation request asks for the server's failure that may be appealed (the app's AppealPending).
        val video = createOwn("A red kite", failure = "simulateAppealableFailure")
        assertEquals(7, video.status)
        openNewestOwn()

        // The tip offers the appeal in words; their tap opens it.
        assertTrue(driver.act(driver.app.getString(R.string.tip_appeal_caption)))
        driver.idle()
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.appeal_title)))
        // The dialog can sit in a nested child fragment manager, so every level is searched.
        val dialog = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
            .filterIsInstance<GenerateResultAppealDialog>().single()
        dialog.getBinding()!!.leftLayout.performClick()
        driver.idle()
        dialog.getBinding()!!.submitButton.performClick()
        // Polls up to 100 times at 100 ms until the server has recorded the appeal.
        for (i in 1..100) if (AppStartRunner.server.state.appeals.isEmpty()) driver.idle(100)
        assertEquals(1, AppStartRunner.server.state.appeals.size)
        // The appeal changes the video's status on the server.
        assertEquals(8, video.status)

        // Opened again, the page says the appeal is under review and no longer offers one.
        openNewestOwn()
        // The page is reopened, so its tip is built from the server's current state.
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.tip_appeal_in_review)))
        assertFalse(driver.visibleTexts().contains(driver.app.getString(R.string.tip_appeal_caption)))
    }

    @Test
    fun aRetryFromAFailedVideosTipStartsItAgainAndSaysSo() {
        val video = createOwn("A blue whale", failure = "simulateFailure")
        openNewestOwn()

        // The status card's tap on a plain failure retries it.
        assertTrue(driver.act(video.message))
        // Waits up to 100 times 100 ms for the first toast.
        for (i in 1..100) if (ShadowToast.getTextOfLatestToast() == null) driver.idle(100)
        // The retry puts the video back in progress on the server.
        assertTrue(video.inProgress)
        assertEquals(driver.app.getString(R.string.create_status_done_toast), ShadowToast.getTextOfLatestToast())
    }

    /** Signs in and has the server make [desc]; asked for a [failure] (the request's field), it is ended at once, failed so. */
    private fun createOwn(desc: String, failure: String?): Video {
        // Lets the app's start work settle before signing in.
        driver.idle()
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create",
            jsonObjectOf("desc" to desc).apply { failure?.let { addProperty(it, true) } })!!
        val state = AppStartRunner.server.state
        // Ends the task at once, so the failure is already in place when the page opens.
        if (failure != null) state.finishAll()
        // The description must be unique among the server's videos.
        return state.videos.values.single { it.desc == desc }
    }

    /** Opens the detail page of the user's newest video, as their list does. */
    private fun openNewestOwn(): FeedItemBean {
        // The newest video is the first in the list.
        val item = NetworkManager.get<BaseResp<FeedListBean>>("/v3/api/multimodal/video/my/cursor")!!.data!!.feedList!!.first()
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = item.id, detailEventModel = DetailEventModel(), feedItemBean = item))
        driver.settle()
        return item
    }

    /**
     * The fragment itself and all of its descendants, depth-first.
     */
    private fun all(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
}
