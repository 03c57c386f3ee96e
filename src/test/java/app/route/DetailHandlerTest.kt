package app.route

import app.media.FeedListBean
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner

/** A detail link opens the detail page, which loads the linked video from the server. */
@RunWith(AppStartRunner::class)
class DetailHandlerTest {
    @Test
    fun aDetailLinkOpensThePageWithTheServersVideo() {
        val driver = AppDriver(settleMs = 1000, out = {})
        // The first featured video, fetched before any sign-in.
        val item = NetworkManager.get<BaseResp<FeedListBean>>("/public/v3/api/multimodal/video/featured/cursor")!!.data!!.feedList!!.first()
        val video = item.video!!
        // A link is followed once the privacy terms are agreed to, as on a first start.
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        // The link carries only the id. Description, like count and share row must come from the
        // page's own load.
        driver.open(driver.linkIntent("sampleapp://detail?videoId=${video.id}")!!)
        driver.settle()
        assertTrue(driver.top is VideoDetailActivity)
        // The description shown is the server's.
        assertTrue(video.desc in driver.visibleTexts())
        // The like count is the loaded video's, not the link's placeholder's.
        assertTrue(item.like!!.likes > 0 && item.like!!.likes.toString() in driver.visibleTexts())
        // So is whether it may be shared: the share row shows.
        assertTrue(driver.app.getString(R.string.detail_share) in driver.visibleTexts())
    }
}
