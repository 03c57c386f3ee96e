/*
 * Fetches a deferred deep link by posting device and app details to a reporting endpoint, then
 * opens it once an activity exists. reLink drives the flow: fetchDeferredLink runs on the IO
 * dispatcher, and a non-null link is wrapped in a RelinkTarget and passed on the main dispatcher
 * to relinkWhenReady. relinkWhenReady either uses the current activity or waits for the next one
 * created. sendAttributionAndOpen then tracks an attribution event and hands the URL to the first
 * SchemeHandler, while lastRelinkTime and deviceId are shared mutable state backing a short
 * device-id cache.
 */
package route.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.event.Event
import app.executor2.AppDispatchers
import com.zalmevel.app.claymore.loadFirst
import app.util.AppFrontBackHelper
import app.AppHolder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager
import privacy2.PrivacyController
import router.api.SchemeHandler

object RelinkUtil {
    /**
     * Time of the last device id refresh; starting at zero makes the first getDeviceIdCached call
     * always refresh.
     */
    var lastRelinkTime = 0L
    var deviceId = ""
    const val relinkIntervalMs = 5000L

    /**
     * The type string becomes the attribution_platform value in sendAttributionAndOpen; url is the
     * link that is both tracked and opened.
     */
    sealed class RelinkTarget(val type: String, open val url: String) {
        data class MMRelink(override val url: String) : RelinkTarget("mm", url)
        data class SensorRelink(override val url: String) : RelinkTarget("sensordata", url)
    }

    /**
     * Called by reLink on the main dispatcher; when no activity is current, the target is held
     * until the next activity is created.
     */
    private fun relinkWhenReady(target: RelinkTarget) {
        try {
            val activity = AppFrontBackHelper.getCurrentActivity()
            if (activity == null) {
                // no activity yet: wait for the first one to be created
                val application = AppHolder.get().application
                application.registerActivityLifecycleCallbacks(
                    object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityCreated(
                            activity: Activity,
                            savedInstanceState: Bundle?
                        ) {
                            // Unregisters before opening so the link reaches exactly one activity,
                            // even if more activities are created later.
                            AppHolder.get().application.unregisterActivityLifecycleCallbacks(this)
                            sendAttributionAndOpen(activity, target)
                        }

                        override fun onActivityStarted(activity: Activity) {
                        }

                        override fun onActivityResumed(activity: Activity) {
                        }

                        override fun onActivityPaused(activity: Activity) {
                        }

                        override fun onActivityStopped(activity: Activity) {
                        }

                        override fun onActivitySaveInstanceState(
                            activity: Activity,
                            outState: Bundle
                        ) {
                        }

                        override fun onActivityDestroyed(activity: Activity) {
                        }
                    })
            } else {
                sendAttributionAndOpen(activity, target)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The launched coroutine is not tied to any lifecycle, and a null result from
     * fetchDeferredLink ends it without opening anything.
     */
    fun reLink() {
        CoroutineScope(AppDispatchers.io).launch {
            val mmLink = fetchDeferredLink() ?: return@launch
            withContext(AppDispatchers.fastMain) {
                relinkWhenReady(RelinkTarget.MMRelink(mmLink))
            }
        }
    }

    /**
     * Tracks the event before opening, so attribution is recorded with the target's platform type
     * and URL.
     */
    private fun sendAttributionAndOpen(activity: Activity, target: RelinkTarget) {
        Event(
            "attribution_active_event",
            mutableMapOf("attribution_platform" to target.type, "deferred_deep_link" to target.url)
        ).trackWithoutPage()
        val host = Uri.parse(target.url).host
        loadFirst<SchemeHandler>().handleScheme(activity, target.url)
    }

    /**
     * Returns the cached id unless strictly more than relinkIntervalMs passed since the last
     * refresh. Example: refresh at 10000 ms; a call at 12000 gives 2000, not over 5000, so the
     * cache is returned; a call at 15001 gives 5001 and refreshes, setting lastRelinkTime to
     * 15001.
     */
    fun getDeviceIdCached(context: Context): String {
        if (System.currentTimeMillis() - lastRelinkTime > relinkIntervalMs) {
            lastRelinkTime = System.currentTimeMillis()
            deviceId = ResourceUtils.getDeviceId(context)
        }
        return deviceId
    }

    /**
     * Switches to the IO dispatcher itself, so a caller on any dispatcher can await it.
     */
    private suspend fun fetchDeferredLink(): String? {
        return withContext(AppDispatchers.io) {
            val relinkResponse = NetworkManager.postJson<RelinkResponse>(
                "meerkat-reporter/api/report/app-active",
                params = mapOf("project" to "HailuoVideo"),
                headers = mutableMapOf("ua" to PrivacyController.userAgent),
                body = JsonObject().apply {
                    addProperty("deviceId", PrivacyController.deviceIdOrEmpty)
                    addProperty("lib", "Android")
                    add("properties", JsonObject().apply {
                        addProperty("android_id", PrivacyController.androidIdOrEmpty)
                        addProperty("ua", PrivacyController.userAgent)
                        addProperty("oaid", PrivacyController.oaidOrEmpty)
                        addProperty("channel", AppHolder.app.channel)
                        addProperty("app_id", 3001)
                        addProperty("event_time", System.currentTimeMillis())
                        addProperty("network_type", getDeviceIdCached(AppHolder.get().application))
                        addProperty(
                            "sys_language",
                            NetworkManager.config.extras["sys_language"] as String?
                        )
                        addProperty(
                            "sys_region",
                            NetworkManager.config.extras["sys_region"] as String?
                        )
                        addProperty("\$appVersion", "1.19.6")
                    })
                }
            )
            // Null-safe chain: a missing response, data object or deepLink value yields null,
            // which reLink takes as no link.
            relinkResponse?.data?.deeplink
        }
    }


    /**
     * Only data.deeplink is read by fetchDeferredLink; every field has a default, so the class can
     * be built with no arguments.
     */
    data class RelinkResponse(
        @SerializedName("code") val code: Int = 0,
        @SerializedName("msg") val msg: String? = null,
        @SerializedName("requestId") val requestId: String? = null,
        @SerializedName("data") val data: RelinkData? = null
    )

    /**
     * Maps the JSON key deepLink onto the deeplink property.
     */
    data class RelinkData(
        @SerializedName("deepLink") val deeplink: String? = null
    )
}
