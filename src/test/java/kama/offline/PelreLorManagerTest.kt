package kama.offline

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import app.base.BundleSource
import com.pelneren.moss.business.router.impl.route.RouteActivity
import java.io.File
import kama.BundleManager
import offline.getVersionDir
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import start.AppStartRunner

/**
 * Offline web bundles: on a first start, once the device is registered, a bundle the server has in
 * a newer version is downloaded, unzipped and used by the bundled web pages.
 * A sandbox of its own: the bundle manager is process-wide and other tests' screens fetch bundles too.
 */
@RunWith(AppStartRunner::class)
@Config(instrumentedPackages = ["kama.offline.test"])
class PelreLorManagerTest {
    @Test
    fun aNewerBundleOnTheServerIsDownloadedUnzippedAndItsPagesOpen() {
        // The first start: once the privacy terms are agreed, the device registers and the bundles load.
        val driver = AppDriver(settleMs = 500, out = {})
        // Runs pending start-up work before the launcher intent.
        driver.idle()
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(driver.act("Agree"))
        val manager = BundleManager.getInstance()!!
        val deadline = System.currentTimeMillis() + 10_000
        // tryGet = true polls without failing; up to 10 s for the registration and download to
        // finish in the background.
        while (PelreLorManager.getBundleInfo("videoApp_android", tryGet = true) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // By now the plain lookup must find the bundle.
        val info = PelreLorManager.getBundleInfo("videoApp_android")!!
        // The entry pages the app opens: the assets, creation (create.html, agent.html) and account deletion (logoff.html).
        for (page in listOf("mine.html", "create.html", "agent.html", "logoff.html")) assertTrue(page, File(info.getVersionDir(), page).exists())
        val bundle = manager.getBundle("videoApp_android")!!
        // The manager uses the downloaded offline bundle, at version 1.
        assertEquals(BundleSource.OFFLINE to 1, bundle.bundleType to bundle.bundleVersion)

        // A bundled web page now opens the page from the downloaded bundle (an offline address names it).
        driver.open(RouteActivity.buildIntent(driver.app, "sampleapp://bizH5?bundleName=videoApp_android&entryPath=mine.html&title=Assets"))
        driver.settle()
        // Breadth-first over the view tree, one level at a time from the decor view, until a level
        // has no children.
        val web = generateSequence(listOf<View>(driver.top!!.window.decorView)) { level -> level.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<WebView>().first()
        val url = shadowOf(web).lastLoadedUrl
        // The entry path mine.html is loaded as /mine, with the bundle name as a query parameter.
        assertTrue(url, "/mine?" in url && "_bundleName_=videoApp_android" in url)
    }
}
