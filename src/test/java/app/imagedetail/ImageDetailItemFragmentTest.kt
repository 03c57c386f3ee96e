/*
 * Signs in anonymously against the app's server and asks it to create two images in one request.
 * It then polls the user's list until both are ready and opens the detail page with a card built
 * from them. Fragments are gathered recursively from the activity to find the resumed detail page.
 * Its pager must hold one page per image, and the page's view model must follow the selected page.
 */
package app.imagedetail

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.detail.DetailEventModel
import app.media.FeedItemBean
import app.media.FeedListBean
import app.sequence.ClaymoreServiceLoader
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner
import video.detail.VideoDetailItemFragment
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/** An image batch of the user's own on the detail page: one image page each, against the app's server. */
@RunWith(AppStartRunner::class)
class ImageDetailItemFragmentTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    /**
     * Depth first: the fragment itself, then each child's subtree, so pages nested at any depth
     * are found.
     */
    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

    @Test
    fun theBatchShowsAPageForEachImageAndFollowsTheSelectedOne() {
        driver.idle()
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create", jsonObjectOf("desc" to "Two lanterns", "generatorType" to 2, "count" to 2))!!
        var images: List<FeedItemBean> = emptyList()
        // Up to 80 tries, 100 ms apart, about 8 seconds. The loop stops early once the filtered
        // list holds exactly two items whose video status is 2. If it never does, the assertions
        // below fail.
        for (i in 1..80) {
            images = NetworkManager.get<BaseResp<FeedListBean>>("/v3/api/multimodal/video/my/cursor", mapOf("filterType" to 2))!!.data!!.feedList!!
            if (images.size == 2 && images.all { it.video?.status == 2 }) break
            Thread.sleep(100)
        }
        // The batch as the assets list opens it: one card holding its images.
        val batch = FeedItemBean(id = images.first().video!!.batchID, items = images, cardType = 2)
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = images.first().id, detailEventModel = DetailEventModel(), feedItemBean = batch))
        driver.settle()
        val all = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { fragments(it) }
        // Several item fragments may exist, but only the page on screen is resumed, and single
        // requires exactly one.
        val page = all.filterIsInstance<VideoDetailItemFragment>().single { it.isResumed }
        val pager = page.binding!!.pager

        assertEquals(2, pager.adapter!!.itemCount)
        // Before any paging, the page holds one image fragment, showing the first image's cover
        // URL.
        assertEquals(images.first().video!!.coverURL, fragments(page).filterIsInstance<ImageDetailItemFragment>().single().viewModel.imageUrl)
        // Selecting the second page; the idle lets the pager's change reach the view model before
        // the checks.
        pager.currentItem = 1
        driver.idle()
        assertEquals(1, page.viewModel.pageIndex.value!!.index)
        assertEquals(images[1].video!!.id, page.viewModel.currentPlayUrl.value!!.data.video!!.id)
    }
}
