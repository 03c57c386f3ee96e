/*
 * Checks the service loader's registry for a fixed list of service types under the plain
 * Robolectric runner, so no app start is involved. For each type it asks the loader how many
 * implementations it holds and requires at least one. It then resolves every index from zero up to
 * that count and requires each result to be an instance of the type. A service missing from the
 * loader, or an index that yields the wrong class, fails with a message naming the type and, for a
 * bad instance, its index.
 */
package app.sequence

import account.verify.LoginVerifyRouter
import app.bundle.BundleProvider
import app.debug.DebugService
import app.devtools.DevSettings
import app.home.action.HomeActionListener
import app.init.AppInitHook
import app.launch.ActivityNameProvider
import app.navigation.ClassNameProvider
import app.praise.PraiseDialogHost
import app.settings.provider.CameraMovementSource
import app.settings.provider.CatalogSource
import app.settings.provider.ContentReasonSource
import app.settings.provider.FallbackIpSource
import app.settings.provider.ReportReasonSource
import app.settings.provider.TemplateSource
import app.subscribe.PaymentProvider
import app.subscribe.WalletPageHost
import app.ui.context.Flag
import app.ui.dialog.SubjectProtocolDialog
import app.user.impl.LoginHandler
import app.webcontainer2.WebContainerService
import assets.AssetsFragment
import buildinfo.creator.CreateModule
import config.ConfigProvider as SettingsConfigProvider
import configprovider.ConfigProvider
import creator.CreatorCenter
import credit.CreditCombo
import deeplink.DeepLinkProvider
import feature.FeatureProvider
import login.LoginService
import module.ModuleProvider
import privacy.PrivacyManager
import route.init.RelinkProvider
import router.api.SchemeHandler
import setting.update.AppUpdateHost
import share.panel.ShareHandler
import share2.SharePanelController
import user.UserHost
import video.dialog.DetailNavigator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every service the loader names resolves, in the app, to as many implementations as it counts,
 * each of them the service's type: a missing or mis-wired class fails here before a screen needs it.
 */
@RunWith(RobolectricTestRunner::class)
class ClaymoreServiceLoaderTest {
    @Test
    fun everyNamedServiceResolvesToItsCountedImplementations() {
        // Two entries share the simple name ConfigProvider: the one from config is imported under
        // the alias SettingsConfigProvider, and user.UserService is written out in full. Each
        // entry is a plain Class object, so covering another service takes its import and one line
        // here.
        val services = listOf(
            ActivityNameProvider::class.java,
            AppInitHook::class.java,
            AppUpdateHost::class.java,
            AssetsFragment::class.java,
            BundleProvider::class.java,
            CameraMovementSource::class.java,
            CatalogSource::class.java,
            ClassNameProvider::class.java,
            ConfigProvider::class.java,
            ContentReasonSource::class.java,
            CreateModule::class.java,
            CreatorCenter::class.java,
            CreditCombo::class.java,
            DebugService::class.java,
            DeepLinkProvider::class.java,
            DetailNavigator::class.java,
            DevSettings::class.java,
            FallbackIpSource::class.java,
            FeatureProvider::class.java,
            Flag::class.java,
            HomeActionListener::class.java,
            LoginHandler::class.java,
            LoginService::class.java,
            LoginVerifyRouter::class.java,
            ModuleProvider::class.java,
            PaymentProvider::class.java,
            PraiseDialogHost::class.java,
            PrivacyManager::class.java,
            RelinkProvider::class.java,
            ReportReasonSource::class.java,
            SchemeHandler::class.java,
            SettingsConfigProvider::class.java,
            ShareHandler::class.java,
            SharePanelController::class.java,
            SubjectProtocolDialog.DialogRouter::class.java,
            TemplateSource::class.java,
            UserHost::class.java,
            user.UserService::class.java,
            WalletPageHost::class.java,
            WebContainerService::class.java
        )
        for (service in services) {
            // The loop below uses this count as its bound. With a count of 3, indices 0, 1 and 2
            // are resolved.
            val count = ClaymoreServiceLoader.getInstanceCount(service)
            // The message is the type's full name, so a count of zero shows which service has no
            // implementation.
            assertTrue(service.name, count > 0)
            for (index in 0 until count) {
                // Resolution is by index, so every counted implementation is built once, not just
                // the first.
                val instance = ClaymoreServiceLoader.resolveInstance(service, index)
                // Class.isInstance is false for null, so an index that resolves to nothing fails
                // here too, reported as name[index].
                assertTrue("${service.name}[$index]", service.isInstance(instance))
            }
        }
    }
}
