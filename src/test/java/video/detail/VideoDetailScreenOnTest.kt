package video.detail

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.view.WindowManager
import app.detail.DetailEventModel
import app.media.FeedListBean
import app.sequence.ClaymoreServiceLoader
import app.util.jsonObjectOf
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/**
 * A playing video keeps the screen on. A class of its own: the screen keeper starts following the
 * activities at the first playback in the process, while the page that plays is already in front.
 */
@RunWith(AppStartRunner::class)
class VideoDetailScreenOnTest {
    @Test
    fun theFirstVideoPlayedKeepsItsPagesScreenOn() {
        val driver = AppDriver(settleMs = 1000, out = {})
        driver.idle()
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val item = NetworkManager.get<BaseResp<FeedListBean>>("/public/v3/api/multimodal/video/featured/cursor")!!.data!!.feedList!!.first()
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(driver.app,
            DetailArgs(videoId = item.id, detailEventModel = DetailEventModel(), feedItemBean = item, entranceScene = "featured"))
        driver.settle()
        assertTrue(driver.top!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
