/*
 * Starts the AppsFlyer SDK during app initialisation and acts on its first successful conversion
 * data. init() configures and starts the library with ConversionListener, then hands the AppsFlyer
 * UID to PrivacyController. The listener keeps a handled flag in the default MMKV store, so
 * conversion data is processed at most once across launches. Processing waits until
 * PrivacyController reports the device id ready, then runs updateMeerkatRequest on the IO
 * dispatcher.
 */
package appsflyer

import android.app.Application
import app.executor2.AppDispatchers
import app.kv.MmkvDelegates
import app.log.Logger
import app.init.AppInitHook
import app.util.AppStateChecker
import app.AppHolder
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.util.simpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import privacy2.PrivacyController

class AppsFlyerInitTask : AppInitHook {

    override fun init(application: Application) {
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().init(APPS_FLYER_KEY, ConversionListener(), application)
        AppsFlyerLib.getInstance().start(application)
        // A null UID is stored as an empty string.
        PrivacyController.setAppsflyerDid(AppsFlyerLib.getInstance().getAppsFlyerUID(application) ?: "")
    }

    class ConversionListener : AppsFlyerConversionListener {

        /**
         * Persisted under appsflyer_handled. Its default is true when
         * AppStateChecker.isSdkAtLeast(24) is false, so on those devices conversion data is
         * skipped unless the stored value says otherwise.
         */
        var handled: Boolean by MmkvDelegates.createPrimitiveProperty(MMKV.defaultMMKV(), "appsflyer_handled", !AppStateChecker.isSdkAtLeast(24))

        private val statusKey = "af_status"
        private val organicLabel = "Non-organic"

        companion object {
            private fun describeConversion(b: Map<String, Any>?, b1: ConversionListener): String {
                return "onConversionDataSuccess $b -- handled ${b1.handled}"
            }

            private fun processConversion(map: Map<String, Any>, s: String, z: Boolean) {
                CoroutineScope(AppDispatchers.io).launch {
                    // Processing is dropped without notice if the UID is still null here.
                    val did = AppsFlyerLib.getInstance().getAppsFlyerUID(AppHolder.application) ?: return@launch
                    updateMeerkatRequest(did, map)
                }
            }
        }

        override fun onConversionDataSuccess(b: Map<String, Any>?) {
            Logger.logDebug(this.simpleClassName()) { describeConversion(b, this) }

            if (handled) return
            if (b?.isNotEmpty() == true) {
                // The flag is set only once the device id is ready, before the coroutine starts. A
                // later callback therefore returns early even if processing has not finished. A
                // null or empty map leaves the flag false.
                PrivacyController.whenDeviceIdReady { s, z ->
                    handled = true
                    processConversion(b, s, z =z)
                }
            }
        }

        override fun onConversionDataFail(s: String?) {

        }

        override fun onAppOpenAttribution(map: Map<String, String>?) {
        }

        override fun onAttributionFailure(s: String?) {

        }

    }

    companion object {
        const val APPS_FLYER_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }

}
