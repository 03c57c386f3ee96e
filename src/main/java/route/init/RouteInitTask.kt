/*
 * Starts the deferred-link flow at app init through a chain of PrivacyController callbacks:
 * permission granted, then device id ready, then user agent ready. At the last step onAppActive
 * tracks app_active and starts RelinkUtil.reLink only when firstAvailable is true. It then asks
 * the first RelinkProvider, if one loads, to relink, whatever firstAvailable is.
 */
package route.init

import android.app.Application
import app.event.Event
import app.init.AppInitHook
import app.sequence.Service
import app.sequence.ClaymoreServiceLoader
import privacy2.PrivacyController

@Service(AppInitHook::class)
class RouteInitTask: AppInitHook {
    override fun init(application: Application) {
        PrivacyController.whenPermissionGranted {
            registerDeviceListener(application)
        }
    }

    private fun registerDeviceListener(application: Application) {
        PrivacyController.whenDeviceIdReady { did, firstAvailable ->
            onDeviceIdReady(application, did, firstAvailable)
        }
    }

    private fun onDeviceIdReady(application: Application, did: String, firstAvailable: Boolean) {
        PrivacyController.whenUserAgentReady {
            onAppActive(firstAvailable, application)
        }
    }

    private fun onAppActive(firstAvailable: Boolean, application: Application) {
        if (firstAvailable) {
            Event("app_active").trackWithoutPage()
            RelinkUtil.reLink()
        }
        ClaymoreServiceLoader.loadFirstOrNull(RelinkProvider::class.java)?.relink(application)
    }
}
