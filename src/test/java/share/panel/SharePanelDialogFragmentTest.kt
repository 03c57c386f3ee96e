package share.panel

import android.content.ClipboardManager
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.media.GenerateAssetBean
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.share.impl.ui.ShareProxyActivity
import com.pelneren.moss.business.web.impl.ui.WebActivity
import com.pelneren.moss.business.web.impl.ui.WebFragment
import delegate.ShareChatRVBinder
import androidx.recyclerview.widget.RecyclerView
import share2.ImmutableShareEventParamsModel
import share2.ShareChannels
import share2.ShareContentGenerator
import network.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import page.PageInfo
import share2.ShareChannel
import share2.SharePanelController
import start.AppDriver
import start.AppStartRunner

/**
 * The share panel lists the channels; picking one hands the creation's link to that app through ShareProxyActivity.
 * Signed out, Copy link copies the video's share link.
 */
@RunWith(AppStartRunner::class)
class SharePanelDialogFragmentTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    @Test
    fun copyLinkSignedOutCopiesTheVideosShareLink() {
        // The detail page of a posted video, signed out: Share, then Copy link.
        // A link is followed once the privacy terms are agreed to, as on a first start.
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        driver.open(RouteActivity.buildIntent(driver.app, "sampleapp://detail?videoId=1000"))
        driver.settle()
        assertTrue(driver.act("Share"))
        assertTrue(driver.act(ShareChannel.COPY_LINK.title))
        val clipboard = driver.app.getSystemService(ClipboardManager::class.java)!!
        driver.idleUntil { clipboard.hasPrimaryClip() }
        val clip = clipboard.primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clip, clip.startsWith(NetworkManager.baseUrl + "/share/ai-video/"))
    }

    /** Opens the share panel of a video over a plain page, as a page's share action does. */
    private fun openThePanelOverAPage() {
        driver.open(Intent(driver.app, WebActivity::class.java).putExtra(WebFragment.ARGUMENTS_KEY, bundleOf(WebFragment.URL_PARAM_KEY to "about:blank")))
        ClaymoreServiceLoader.loadFirst(SharePanelController::class.java)
            .share(driver.top as FragmentActivity, GenerateAssetBean(id = "404", desc = "A cat surfing"), PageInfo("test"))
        driver.settle()
        assertTrue(ShareChannel.WHATSAPP.title in driver.visibleTexts())
    }

    @Test
    fun pickingAChannelSharesTheLinkWithThatApp() {
        openThePanelOverAPage()
        assertTrue(driver.act(ShareChannel.WHATSAPP.title))
        assertTrue(driver.top is ShareProxyActivity)
        val chooser = driver.outside.single()
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("A cat surfing"))
    }

    @Test
    fun aPanelTheSystemRecreatesClosesInsteadOfShowingEmptyRows() {
        openThePanelOverAPage()
        // Rotation: the page and its panel are made again from their saved state.
        driver.stack.last().controller.recreate()
        driver.settle()
        assertTrue((driver.top as FragmentActivity).supportFragmentManager.fragments.none { it is SharePanelDialogFragment })
    }

    @Test
    fun theChatShareListShowsTheChatChannels() {
        val activity = driver.open(Intent(driver.app, WebActivity::class.java).putExtra(WebFragment.ARGUMENTS_KEY, bundleOf(WebFragment.URL_PARAM_KEY to "about:blank"))) as FragmentActivity
        val list = RecyclerView(activity)
        val content = object : ShareContentGenerator {
            override fun getShareTitle() = "A cat surfing"
            override fun getShareItems() = emptyList<app.media.FeedItemBean>()
            override fun getProducerFragment() = null
        }
        ShareChatRVBinder().bind(activity, list, content, "link", ImmutableShareEventParamsModel(), { true }, {})
        assertEquals(ShareChannels.getChatChannels().size, list.adapter!!.itemCount)
    }
}
