package app.startup

import android.app.Application
import app.init.AppInitHook
import app.util.AppFrontBackHelper
import com.tencent.mmkv.MMKV
import privacy2.PrivacyController

class CoreInitTask : AppInitHook {
    override fun isAsync(): Boolean = true

    override fun init(application: Application) {
        // Permission is granted at startup only when the privacy dialog was agreed to on an
        // earlier start (the splash's stored flag), so any whenPermissionGranted waiters are
        // released; a first start waits for the dialog. The OAID is set empty either way.
        PrivacyController.onAppStart()
        if (!MMKV.defaultMMKV().decodeBool("START_PRIVACY_DIALOG", true)) PrivacyController.grantPermission()
        PrivacyController.onOaidReceived("")
        // PrivacyController receives foreground and background transitions from now on.
        AppFrontBackHelper.addListener(PrivacyController)
    }
}
