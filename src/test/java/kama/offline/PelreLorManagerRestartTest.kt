package kama.offline

import com.tencent.mmkv.MMKV
import java.io.File
import offline.OfflineConfig
import offline.PelreLorInfo
import offline.getVersionDir
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner
import utils.JsonUtils

/**
 * Offline web bundles on a later start, with what the previous run stored. A class of its own: the
 * bundle manager reads what is stored once, at its first init in the process.
 */
@RunWith(AppStartRunner::class)
class PelreLorManagerRestartTest {
    @Test
    fun aStartThatAppliesAStoredUpdateAlsoDeletesWhatThePreviousRunReplaced() {
        // What a previous run left: bundle a at version 1 with its version 2 waiting (a page held
        // version 1), and bundle b's version 1, which an update replaced, still on disk.
        val a1 = PelreLorInfo(bundleName = "a", bundleVersion = 1)
        val b1 = PelreLorInfo(bundleName = "b", bundleVersion = 1)
        for (old in listOf(a1, b1)) File(old.getVersionDir(), "index.html").apply { parentFile!!.mkdirs() }.writeText("old")
        MMKV.mmkvWithID("KamaManager").apply {
            encode("bundleConfigStr", JsonUtils.toJson(OfflineConfig(mapOf("a" to a1))))
            encode("pendingBundleConfigsStr", JsonUtils.toJson(listOf(a1.copy(bundleVersion = 2))))
            encode("deprecatedBundleConfigStr", JsonUtils.toJson(listOf(b1)))
        }

        val driver = AppDriver(settleMs = 500, out = {})
        driver.open(driver.launcherIntent()!!)
        driver.idleUntil { !a1.getVersionDir().exists() && !b1.getVersionDir().exists() }
        assertFalse(a1.getVersionDir().exists())
        assertFalse(b1.getVersionDir().exists())
    }
}
