/*
 * Opens ShareProxyActivity with a Twitter link share. It checks that the one intent leaving the
 * app wraps an intent aimed at the X package while the proxy stays on top. It then sends the
 * upload-success broadcast and expects no ShareProxyActivity left on the back stack.
 */
package pelneren.moss.business.share.impl.oversea.twitter

import android.content.Intent
import com.pelneren.moss.business.share.impl.ui.ShareProxyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import share2.ImmutableShareEventParamsModel
import share2.LinkShareContent
import share2.ShareChannel
import start.AppDriver
import start.AppStartRunner

/** ShareProxyActivity hands a link to X and stays until X's result broadcast reaches the app. */
@RunWith(AppStartRunner::class)
class TwitterShareResultReceiverTest {
    @Test
    fun theShareScreenClosesWhenXReportsThePost() {
        val driver = AppDriver(settleMs = 500, out = {})
        val link = LinkShareContent.LinkContent("http://127.0.0.1/share/ai-video/1", "A cat surfing", "", null, null)
        driver.open(Intent(driver.app, ShareProxyActivity::class.java)
            .putExtra(ShareProxyActivity.STRATEGY_KEY, LinkShareContent(ShareChannel.TWITTER, link, ImmutableShareEventParamsModel())))
        driver.settle()
        // single() fails unless exactly one intent left the app. The intent bound for X is the one
        // carried in that intent's EXTRA_INTENT.
        assertEquals("com.twitter.android", driver.outside.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.`package`)
        assertTrue(driver.top is ShareProxyActivity)

        driver.app.sendBroadcast(Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS"))
        // Settling again idles the looper and reaps finished activities, so a proxy that finished
        // on the broadcast drops off the stack.
        driver.settle()
        assertTrue(driver.stack.none { it.activity is ShareProxyActivity })
    }
}
