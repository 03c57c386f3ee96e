/*
 * When the first activity is created, it initializes the KAMA container module if one is
 * registered. Bundles are preloaded only after privacy permission is granted and the device ID is
 * ready.
 */
package app.startup

import android.app.Application
import app.base.ContainerType
import app.base.ModuleManager
import app.bundle.BundleProvider
import app.init.AppInitHook
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import privacy2.PrivacyController

@Service(AppInitHook::class)
class PelreLorInitTask : AppInitHook {
    override fun onFirstActivityCreated(application: Application) {
        ModuleManager.getModule(ContainerType.KAMA)?.init()
        // 隐私弹窗同意之后初始化
        PrivacyController.whenPermissionGranted {
            PrivacyController.whenDeviceIdReady { _, _ ->
                ClaymoreServiceLoader.loadFirst(BundleProvider::class.java).preload()
            }
        }
    }
}
