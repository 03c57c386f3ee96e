/*
 * Drives the More sheet of the signed-in user's own video on its detail page and checks what each
 * row leaves on the app's server. The UI tests start with openOwnVideo: it signs in, asks the
 * server for a video, polls the user's list until that video is finished, opens the detail page,
 * and returns the page fragment with the video's id. tapInMoreSheet shows the sheet on that
 * fragment and taps a row by its string resource. myVideos rereads the user's list from the
 * server, so results are checked there rather than in the page. The last four tests call the
 * download helpers and the parser directly: a page closed midway, a partial download answer, and
 * an error answer.
 */
package id

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.provider.MediaStore
import app.detail.DetailEventModel
import app.detail.binding.ItemDetailBinding
import app.media.FeedItemBean
import app.media.FeedListBean
import app.settings.provider.DialogArgs
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.CommonConfirmDialogFragment
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import com.pelneren.moss.business.detail.impl.R
import network.NetworkManager
import network.response.BaseResp
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import report2.ReportBottomDialog
import server.ServerState
import share.ShareVideoUtil
import download.VideoBatchDownloadBean
import video.repo.VideoRepo
import start.AppDriver
import start.AppStartRunner
import video.detail.VideoDetailItemFragment
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/** The more sheet of the user's own video on its detail page, against the app's server. */
@RunWith(AppStartRunner::class)
class DetailVideoMoreDialogTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    /**
     * Returns f followed by every fragment nested in its child managers, depth first, so sheets
     * and dialogs shown from child managers are found too.
     */
    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }
    /**
     * Every fragment of the top activity at any depth; the cast throws if the top activity is not
     * a FragmentActivity.
     */
    private fun fragments() = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { fragments(it) }

    /** Signs in, creates a video and opens its detail page once the server has finished it. */
    private fun openOwnVideo(): Pair<VideoDetailItemFragment, String> {
        // Drains pending work before the test talks to the server.
        driver.idle()
        // Signs in by calling the phone login route directly and handing the returned user to
        // AccountManager, without going through any sign-in screen.
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        // Asks the server to create a video; the response is only required to be present, and the
        // new video is found in the list below.
        NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create", jsonObjectOf("desc" to "A paper plane"))!!
        var item: FeedItemBean? = null
        // Polls the user's list up to 80 times, 100 ms apart (about 8 seconds in all), for the
        // first video with status 2; if none appears, item stays null and the !! below fails the
        // test.
        for (i in 1..80) {
            item = NetworkManager.get<BaseResp<FeedListBean>>("/v3/api/multimodal/video/my/cursor")!!.data!!.feedList!!
                .firstOrNull { it.video?.status == 2 }
            if (item != null) break
            Thread.sleep(100)
        }
        // Opens the detail page through the navigator service, passing the listed bean so the page
        // starts from it.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = item!!.id, detailEventModel = DetailEventModel(), feedItemBean = item))
        driver.settle()
        // Exactly one detail fragment may be present; it is returned with the video's own id,
        // which is not the feed item's id.
        return fragments().filterIsInstance<VideoDetailItemFragment>().single() to item.video!!.id
    }

    /** Opens the page's More sheet and taps its row [label]. */
    private fun tapInMoreSheet(page: VideoDetailItemFragment, label: Int) {
        // Shows the sheet straight from the fragment instead of tapping a button on the page.
        page.showMoreDialog()
        driver.idle()
        // label is a string resource id; the row is found and tapped by its resolved text, and the
        // test fails if act reports it could not tap it.
        assertTrue(driver.act(driver.app.getString(label)))
        driver.idle()
    }

    /**
     * Reads the user's list again on each call, so every check sees the server's current state
     * rather than the page's.
     */
    private fun myVideos() = NetworkManager.get<BaseResp<FeedListBean>>("/v3/api/multimodal/video/my/cursor")!!.data!!.feedList!!

    @Test
    fun favoriteBookmarksTheVideoOnTheServer() {
        val (page, id) = openOwnVideo()
        // While the video is not a favorite, the row reads favorite_state_off, and tapping it
        // bookmarks the video.
        tapInMoreSheet(page, R.string.favorite_state_off)
        assertTrue(myVideos().single { it.video?.id == id }.video!!.isBookmarked)
        // The next sheet knows it is a favorite now: its action takes it back.
        if (fragments().any { it is DetailVideoMoreDialog }) driver.act("back")
        driver.idle()
        // If the first sheet is still open, it is closed with back first. The row now reads
        // favorite_state_on, which shows that the new sheet took the changed state. Tapping it
        // removes the bookmark on the server.
        tapInMoreSheet(page, R.string.favorite_state_on)
        assertTrue(!myVideos().single { it.video?.id == id }.video!!.isBookmarked)
    }

    @Test
    fun feedbackOpensTheFeedbackSheet() {
        val (page, _) = openOwnVideo()
        tapInMoreSheet(page, R.string.action_feedback)
        // The feedback row opens the report sheet in FEEDBACK mode, not as a report.
        assertEquals(DialogArgs.Type.FEEDBACK, fragments().filterIsInstance<ReportBottomDialog>().single().viewModel.reportType)
    }

    @Test
    fun deleteRemovesTheVideoFromTheServerAndClosesThePage() {
        val (page, id) = openOwnVideo()
        // Delete does not act on its own: the video stays until the dialog is confirmed.
        tapInMoreSheet(page, R.string.action_delete)
        // The confirm dialog over the sheet asks; its Delete confirms.
        assertTrue(fragments().any { it is CommonConfirmDialogFragment })
        assertTrue(driver.act(driver.app.getString(R.string.confirm_delete)))
        driver.settle()
        // The video is gone from the server's list, and no activity on the driver's stack is the
        // page's activity any more.
        assertTrue(myVideos().none { it.video?.id == id })
        assertTrue(driver.stack.none { it.activity === page.activity })
    }

    @Test
    fun downloadSavesTheVideoToTheGallery() {
        val (page, _) = openOwnVideo()
        page.showMoreDialog()
        driver.idle()
        // Exactly one More sheet may be open; its binding is used directly below.
        val sheet = fragments().filterIsInstance<DetailVideoMoreDialog>().single()
        // MediaStore's first video row; its bytes land here.
        val saved = ByteArrayOutputStream()
        val resolver = shadowOf(driver.app.contentResolver)
        // The shadow resolver hands this stream to the app when it opens that URI for writing.
        resolver.registerOutputStream(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved)
        // The row says what it does.
        assertEquals(driver.app.getString(R.string.more_action_download), (sheet.getBinding() as ItemDetailBinding).tagText.text.toString())
        (sheet.getBinding() as ItemDetailBinding).tagContainer.performClick()
        // Waits in 100 ms steps, up to 500 of them (50 seconds), for any toast; the latest one
        // must then be the success text.
        for (i in 1..500) if (ShadowToast.getTextOfLatestToast() == null) driver.idle(100)
        assertEquals(driver.app.getString(R.string.download_success), ShadowToast.getTextOfLatestToast())
        // The shadow resolver records each insert; there must be exactly one, and its values carry
        // the target folder and MIME type.
        val row = resolver.insertStatements.single().contentValues
        assertEquals("DCIM/hailuo", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("video/mp4", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The written bytes must equal the server's mp4 exactly.
        assertArrayEquals(ServerState.mp4, saved.toByteArray())
    }

    @Test
    fun aDownloadWhosePageClosesMidwayEndsAsAFailedOne() {
        val (page, id) = openOwnVideo()
        // Starts a download tied to the page; the call returns a deferred result at once instead
        // of waiting for the file.
        val saved = ShareVideoUtil.downloadContentAndSaveToAlbum(page, listOf(NetworkManager.baseUrl + "/media/video/$id.mp4"))
        // The page is closed (back) while the file is on its way.
        driver.stack.last().controller.pause().stop().destroy()
        // The activity has been taken through pause, stop and destroy, as back does, while the
        // transfer runs.
        driver.idle()
        // The result must already be complete, not still pending, and it must be an empty list of
        // saved files.
        assertTrue(saved.isCompleted)
        assertTrue(runBlocking { saved.await() }.isEmpty())
    }

    @Test
    fun aDownloadAnswerWithoutOneOfItsUrlsReadsItAsEmpty() {
        // A download answer whose only entry lacks the downloadURLWithoutWatermark field.
        val json = """{"statusInfo":{"code":0},"data":{"urls":[{"downloadURL":"u","downloadURLWithWatermark":"u"}]}}"""
        // Parsed with the app's own parser and the repo's type token, the same path that real
        // answers take.
        val resp: BaseResp<VideoBatchDownloadBean> = NetworkManager.jsonParser.fromJson(json, VideoRepo.BatchDownloadToken().type)
        // The missing field reads as an empty string, not null.
        assertEquals("", resp.data!!.urls.single().downloadURLWithoutWatermark)
    }

    @Test
    fun aDownloadTheServerAnswersWithAnErrorSavesNothing() {
        driver.idle()
        // A file the server doesn't have: it answers 404 with an error body.
        assertNull(ShareVideoUtil.downloadVideoToGallery(driver.app, NetworkManager.baseUrl + "/gone/1.mp4", "hailuo_1.mp4"))
        assertTrue(shadowOf(driver.app.contentResolver).insertStatements.isEmpty())
    }
}
