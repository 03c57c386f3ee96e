package kama.offline

import app.base.BundleSource
import java.io.File
import kama.BundleManager
import kama.KamaModule
import offline.getVersionDir
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppStartRunner

/**
 * Offline web bundles: a bundle the server has in a newer version is downloaded, unzipped and used.
 * A sandbox of its own: the bundle manager is process-wide and other tests' screens fetch bundles too.
 */
@RunWith(AppStartRunner::class)
@Config(instrumentedPackages = ["kama.offline.test"])
class PelreLorManagerTest {
    @Test
    fun aNewerBundleOnTheServerIsDownloadedUnzippedAndUsed() {
        val manager = BundleManager.getInstance()!!
        (manager as KamaModule).init()
        manager.preloadBundles(linkedSetOf("videoApp_android"))
        val deadline = System.currentTimeMillis() + 10_000
        while (PelreLorManager.getBundleInfo("videoApp_android", tryGet = true) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val info = PelreLorManager.getBundleInfo("videoApp_android")!!
        assertTrue(File(info.getVersionDir(), "mine.html").exists())
        val bundle = manager.getBundle("videoApp_android")!!
        assertEquals(BundleSource.OFFLINE to 1, bundle.bundleType to bundle.bundleVersion)
    }
}
