package app.settings

import android.os.Looper
import app.sequence.ClaymoreServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import privacy.PrivacyManager
import privacy2.PrivacyController
import repository.UltronRepository
import start.AppStartRunner

/** The remote settings: once privacy is agreed, common_config comes from the server, the app's settings read it, and it is kept for the next start. */
@RunWith(AppStartRunner::class)
class UltronRegistryTest {
    @Test
    fun theCommonConfigIsLoadedFromTheServerReadAndKept() {
        shadowOf(Looper.getMainLooper()).idle()
        PrivacyController.grantPermission()
        val common = UltronRegistry.get("common_config")!!
        val deadline = System.currentTimeMillis() + 5_000
        while (common.json == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNotNull(common.json)

        val banner = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.homeBannerList.single()
        assertEquals(System.getProperty("network.baseUrl") + "/media/banner/1.png", banner.imageUrl)
        fun kept() = UltronRepository(common.config.ultron(), common).getSetting()
        while (kept() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(common.json!!.getString("homeBanners"), kept()!!.getString("homeBanners"))
    }
}
