package app.startup

import android.app.Application
import app.init.AppInitHook
import app.util.AppFrontBackHelper
import privacy2.PrivacyController

class CoreInitTask : AppInitHook {
    override fun isAsync(): Boolean = true

    override fun init(application: Application) {
        // Permission is granted unconditionally at startup, with an empty OAID, so any
        // whenPermissionGranted waiters are released.
        PrivacyController.onAppStart()
        PrivacyController.grantPermission()
        PrivacyController.onOaidReceived("")
        // PrivacyController receives foreground and background transitions from now on.
        AppFrontBackHelper.addListener(PrivacyController)
    }
}
