/*
 * Configures networking at startup, in this order: NetworkManager with an environment built from
 * display metrics, then the network state receiver, then the network SDK with the IO dispatcher, a
 * log bridge and an event bridge. The environment picks hosts from the DevSettings environment
 * type and from the EnvUrls constants, which a base URL system property can redirect. It also
 * supplies common request parameters, interceptors and settings. Some of these are fixed at
 * construction and some are re-read on every access.
 */
package app.startup

import account.token.TokenInterceptor
import account2.AccountManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.util.Log
import app.devtools.DevSettings
import app.AppHolder
import app.event.Event
import app.executor2.AppDispatchers
import app.log.Logger
import app.resources.R
import app.sequence.ClaymoreServiceLoader
import app.init.AppInitHook
import app.ui.context.NetworkStateReceiver
import app.util.getGson
import app.watchdog.Watchdog
import com.google.gson.Gson
import com.pelneren.moss.common.util.ResourceUtils
import network.HttpDnsConfig
import network.NetworkManager
import network.callback.RequestCallback
import network.config.NetworkEnvironment
import okhttp3.Interceptor
import network.sdk.EventSender
import network.sdk.Logger as SdkLogger
import network.sdk.NetworkSdkImpl
import privacy.PrivacyManager
import java.util.Locale

internal class NetworkInitTask: AppInitHook {

    override fun isAsync(): Boolean = false

    override fun init(application: Application) {
        val metrics = application.resources.displayMetrics
        // Passes this task so the environment can call getOsRelease while it builds its common
        // parameters.
        NetworkManager.init(NetworkConfig(application, metrics, this))
        NetworkStateReceiver.init(application)
        NetworkSdkImpl.initialize(application) {
            it.setDispatcher(AppDispatchers.io)
            it.setLogger(NetworkLogger())
            it.setEventSender(EventReporter())
            it.setDebug(false)
        }
    }

    /**
     * Properties set with = are computed once, when this object is constructed for
     * NetworkManager.init. Properties with get() re-read DevSettings, PrivacyManager or
     * AccountManager on every access, so later setting changes reach them.
     */
    private class NetworkConfig(context: Application, metrics: DisplayMetrics, base: NetworkInitTask): NetworkEnvironment {
        /**
         * Cached PrivacyManager instance, read by requestParams for the server version.
         */
        val config = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java);

        override val context: Context = context
        /**
         * Requests pass the token interceptor first, then the privacy interceptor, then every
         * Watchdog interceptor in the order Watchdog returns them.
         */
        override val interceptors: List<Interceptor> = buildList {
            add(TokenInterceptor())
            add(ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).createInterceptor())
            addAll(Watchdog.getAllInterceptors())
        }
        override val gson: Gson = getGson()
        override val webHost: String = DATA_URL
        override val fallbackRegion = PRODUCTION_URL
        /**
         * Environment type 0 or any unknown value picks the big-data test host; types 1 and 2 both
         * use DATA_URL.
         */
        override val fallbackHost: String =
            when(ClaymoreServiceLoader.loadFirst(DevSettings::class.java).getEnvType()) {
                0 -> BIGDATA_TEST_URL
                1 -> DATA_URL
                2 -> DATA_URL
                else -> BIGDATA_TEST_URL
            }
        /**
         * Built once, so values such as device_id and language are those at construction time;
         * resolution is height then width, for example 2400*1080.
         */
        override val commonParams: Map<String, String> = mapOf(
            "app_id" to "3001",
            "device_platform" to "android",
            "device_type" to Build.MODEL,
            "brand" to Build.MANUFACTURER,
            "biz_id" to "0",
            "device_brand" to Build.BRAND,
            "resolution" to "${metrics.heightPixels}*${metrics.widthPixels}",
            "os_version" to base.getOsRelease(),
            "channel" to AppHolder.app.channel,
            "version_code" to "11906",
            "version_name" to "1.19.6",
            "device_id" to AppHolder.app.deviceId,
            "sys_region" to AppHolder.app.regionCode,
            "sys_language" to AppHolder.app.language,
            "lang" to AppHolder.app.language,
        )
        override val requestParams: Map<String, String>
            get() = buildMap(4) {
                putAll(commonParams)
                put("device_id", AppHolder.app.deviceId)
                put("unix", System.currentTimeMillis().toString())
                put("server_version", config.appSetting.serverVersion)
            }
        /**
         * Type 0 goes to the video test host, 1 to preview and 2 to production; any other value
         * falls back to the test host.
         */
        override val apiHost: String =
            when(ClaymoreServiceLoader.loadFirst(DevSettings::class.java).getEnvType()) {
                0 -> VIDEO_TEST_URL
                1 -> PREVIEW_URL
                2 -> PRODUCTION_URL
                else -> VIDEO_TEST_URL
            }

        override val resourceUsHost: String
            get() = "https://resource-us.studio.example/"

        override val resourceHost: String
            get() = "https://resource-us-test.studio.example"

        override val regionCode: String = ResourceUtils.getString(R.string.cn)

        override val isDebugEnabled: Boolean = AppHolder.isDebug

        /**
         * Empty when there is no current user or the user has no user name.
         */
        override val userId: String
            get() = AccountManager.userTransform.value?.userName ?: ""

        override val isTraceEnabled: Boolean
            get() = ClaymoreServiceLoader.loadFirst(DevSettings::class.java).isTraceEnabled()

        override val networkPerfSampleRate2: Double
            get() = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.networkPerfSampleRate

        override val isRetryEnabled: Boolean
            get() = ClaymoreServiceLoader.loadFirst(DevSettings::class.java).isRetryEnabled()

        override val isPrivacyMode: Boolean
            get() = ClaymoreServiceLoader.loadFirst(DevSettings::class.java).getPrivacyState().getEnabled()

        override val privacyRegion: String?
            get() = ClaymoreServiceLoader.loadFirst(DevSettings::class.java).getPrivacyState().getRegion()

        override val httpDnsConfig: HttpDnsConfig
            get() = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.httpDnsConfig

        /**
         * Priorities other than the four listed are dropped.
         */
        override fun log(priority: Int, tag: String, msg: String) {
            when(priority) {
                Log.DEBUG -> Logger.logDebug(tag) { msg }
                Log.INFO -> Logger.logInfo(tag) {  msg }
                Log.WARN -> Logger.logWarn(tag) { msg }
                Log.ERROR -> Logger.logError(tag) { msg }
            }
        }

        /**
         * A toast appears only when a callback is given and it is not silent; a null callback
         * shows nothing.
         */
        override fun logPathMessage(path: String, msg: String, callback: RequestCallback?) {
            if (callback != null && !callback.isSilent()) {
                ResourceUtils.showToast(msg)
            }
        }
    }

    private class NetworkLogger: SdkLogger {
        override fun debug(tag: String, msg: String) {
            Logger.logDebug(tag) { msg }
        }

        override fun error(tag: String, msg: String) {
            Logger.logError(tag) { msg }
        }

        override fun info(tag: String, msg: String) {
            Logger.logInfo(tag) { msg }
        }

        override fun warn(tag: String, msg: String) {
            Logger.logWarn(tag) { msg }
        }
    }

    private class EventReporter: EventSender {
        override fun sendEvent(event: String, params: Map<String, Any?>, limit: Boolean) {
            // null values are dropped before tracking
            val map = params.filterValues { it != null }.mapValues { it.value as Any }.toMap()
            // Because nulls are filtered out first, the cast to Any only narrows the value type
            // for Event.
            Event(event, params = map).trackWithoutPage()
        }
    }

    /**
     * Returns the first entry of the default locale list, or Locale.getDefault() when that list is
     * empty.
     */
    fun getPrimaryLocale(): Locale {
        return LocaleList.getDefault().takeIf { !it.isEmpty }?.get(0)
            ?: Locale.getDefault()
    }

    /**
     * Keeps at most the first ten characters of the release string, so "14" stays "14"; a null
     * release or any exception gives an empty string.
     */
    private fun getOsRelease(): String {
        return try {
            Build.VERSION.RELEASE
                ?.let { if (it.length > 10) it.substring(0, 10) else it }
                ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Values are set once, when the companion is first initialised. DATA_URL and BIGDATA_TEST_URL
     * both become NetworkManager.baseUrl if the base URL property is set and not blank, while the
     * other three hosts are fixed.
     */
    companion object EnvUrls {
        val DATA_URL = serverOr("https://data.videoapp.example")
        val BIGDATA_TEST_URL = serverOr("https://bigdata-test.chatapp.example")
        val VIDEO_TEST_URL = "https://video-test.studio.example"
        val PRODUCTION_URL = "https://videoapp.example"
        val PREVIEW_URL = "https://preview.videoapp.example"

        /** The host as written, or the server's address when the run sets [NetworkManager.BASE_URL_PROPERTY]. */
        private fun serverOr(host: String): String =
            if (System.getProperty(NetworkManager.BASE_URL_PROPERTY).isNullOrBlank()) host else NetworkManager.baseUrl
    }

}
