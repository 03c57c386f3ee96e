/*
 * Builds analytics events as key-value parameters, adds app-wide common fields and page context,
 * and sends them to SensorsData and to loaded plugins. Callers add values through the chainable
 * put methods, then call a track method. Each track method resolves a PageState from an activity,
 * view or fragment, and all of them funnel into dispatchEvent. Until clearEvents marks the SDK
 * ready, every dispatch is put in a shared companion queue instead of being sent. clearEvents then
 * replays that queue without any page context.
 */
package app.event

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.AppHolder
import app.log.Logger
import page.PageInfo
import privacy2.PrivacyController
import app.sequence.ClaymoreServiceLoader
import app.ui.context.PageState
import app.ui.context.findActivityPageState
import app.ui.context.findFragmentPageState
import app.ui.context.findViewPageState
import app.util.NumberParser
import app.util.getGson
import app.util.runOnMainThread
import app.web.WebVersion
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.pelneren.moss.common.util.isNotNullOrEmpty
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Parameters live in a mutable map filled by the put methods, and eventName is passed unchanged to
 * SensorsData and to every plugin.
 */
class Event(
    val eventName: String,
    params: Map<String, Any?> = mutableMapOf(),
) {
    /**
     * A copy of the given parameters without null values.
     */
    val params: MutableMap<String, Any> = params.filterValues { it != null }.mapValues { it.value as Any }.toMutableMap()

    companion object {
        // Shared across threads: clearEvents sets it and each dispatch reads it, and while it is
        // false, dispatches are queued instead of sent.
        @Volatile
        var sdkInitialized = false

        // A copy-on-write list, so the forEach in clearEvents iterates over a snapshot.
        val pendingEvents = CopyOnWriteArrayList<Event>()

        // Sent as network_env with every event and defaults to the production value.
        var networkEnv = ENV_PROD

        // Marks the SDK as ready and sends the events queued before that.
        fun clearEvents() {
            // Set before replaying, so each replayed event passes the check in dispatchEvent and
            // is sent rather than queued again.
            sdkInitialized = true
            // Replayed events lose their page context, and their common params, including
            // event_time, are taken at replay time.
            pendingEvents.forEach { it.trackWithoutPage() }
            pendingEvents.clear()
        }

        private fun queueEvent(taskName: Event) {
            pendingEvents.add(taskName)
            Logger.logDeferred("Event-Sender", "") { "sendEvent ${taskName.eventName} sdk not init" }
        }

        private fun toJson3(json: Map<String, Any>): String {
            return getGson().toJson(json)
        }

        private fun isValidPageName(page: PageState<*>): Boolean {
            return page.key.isNotNullOrEmpty()
        }

        private const val ENV_TEST = "test"
        private const val ENV_PRE = "pre"
        private const val ENV_PROD = "prod"
    }

    fun trackPage(page: PageState<*>?) {
        // Only a PageInfo result becomes the model, and any other result type or a null page gives
        // null.
        val eventModel = page?.result as? PageInfo
        prepareModel(eventModel)

        val pageName = page?.key ?: ""
        val extra = page?.extras2 ?: mutableMapOf()
        dispatchEvent(pageName, extra, eventModel)
    }

    fun trackWithoutPage() {
        dispatchEvent(null, mutableMapOf(), null)
    }

    fun prepareModel(eventModel: PageInfo?) {
    }

    /**
     * Checks event params merged with common params and throws IllegalArgumentException on the
     * first unsupported value; dispatchEvent does not call it.
     */
    fun validateParams() {
        (params + getCommonParams()).forEach {
            val v = it.value
            // Only numbers, strings and booleans pass; a Byte is rejected even though it is a
            // Number.
            if (v !is Number && v !is String && v !is Boolean || v is Byte) {
                throw IllegalArgumentException("Event:$eventName  param:${it.key} 's type not supported!")
            }
            // Longs are limited to ±9×10^14, and other numeric types are not range-checked here.
            if (v is Long && (v > 9_0000_0000_0000_00L || v < -9_0000_0000_0000_00L)) {
                throw IllegalArgumentException("Event:$eventName  param:${it.key} 's value exceed limit")
            }
        }
    }

    private fun dispatchEvent(pageName: String? = null, extra: Map<String, Any>, eventModel: PageInfo?) {
        if (!sdkInitialized) {
            // Queued on the main thread and sent later by clearEvents through trackWithoutPage.
            runOnMainThread { queueEvent(this) }
            return
        }

        // Later maps win on key clashes: common params override same-named event params, and page
        // extras override both.
        val mergedParams = (params + getCommonParams() + extra).toMutableMap()

        // source_page comes from the page model only when neither params nor extras set it, and it
        // is an empty string when there is no model.
        if (!mergedParams.containsKey("source_page")) {
            mergedParams["source_page"] = eventModel?.pageName ?: ""
        }

        // A null pageName, as from trackWithoutPage, adds no page key, while trackPage with a null
        // PageState passes an empty string, so page is set to "".
        pageName?.let {
            mergedParams["page"] = it
        }

        val json = JSONObject(mergedParams)
        SensorsDataAPI.sharedInstance().track(eventName, json)

        // Every service loaded for ImageInfo receives the same merged map after the SensorsData
        // call.
        for (plugin in ClaymoreServiceLoader.loadAll(ImageInfo::class.java)) {
            plugin.onEvent(eventName, mergedParams)
        }
    }

    fun getCommonParams(): Map<String, Any> {
        // Logged-out users get an empty login_id and an empty hailuo_user_id.
        val userId = if (AppHolder.app.isLoggedIn) AppHolder.app.userId else ""

        // Built fresh on each call, so event_time is the moment of dispatch or validation, not of
        // construction.
        return mapOf(
            "uuid" to PrivacyController.androidIdOrEmpty,
            "user_id" to AppHolder.app.userId,
            "device_id" to AppHolder.app.deviceId,
            "inhouse_device_id" to AppHolder.app.deviceId,
            "event_time" to System.currentTimeMillis(),
            "channel" to AppHolder.app.channel,
            "app_id" to AppHolder.app.appId,
            "client" to "App",
            "network_env" to networkEnv,
            "hailuo_user_id" to if (AppHolder.app.isLoggedIn) AppHolder.app.realUserId else "",
            "login_id" to userId,
            "web_version" to WebVersion.getWebVersion(),
            "appsflyer_id" to PrivacyController.afDidOrEmpty,
            "web_version_code" to NumberParser.toIntOrDefault(
                WebVersion.getWebVersionCode(),
                -1
            )
        )
    }

    /**
     * A null key is ignored and a null value is stored as 0, for example putInt("n",
     * null).putString("s", null) stores n=0 and s="".
     */
    fun putInt(key: String?, value: Int?): Event {
        key?.let {
            params[it] = value ?: 0
        }
        return this
    }

    fun putLong(key: String?, value: Long?): Event {
        key?.let {
            params[it] = value ?: 0L
        }
        return this
    }

    fun putString(key: String?, value: String?): Event {
        key?.let {
            params[it] = value ?: ""
        }
        return this
    }

    fun putBoolean(key: String?, value: Boolean): Event {
        key?.let {
            params[it] = value
        }
        return this
    }

    /**
     * The search accepts only page states whose key is non-empty.
     */
    fun trackActivity(activity: Activity) {
        trackPage(
            findActivityPageState(activity) {
                isValidPageName(this)
            }
        )
    }

    /**
     * A null view tracks with a null page, so page becomes "" and no model or extras are added.
     */
    fun trackView(view: View?) {
        trackPage(
            view?.let { findViewPageState(it) }
        )
    }

    /**
     * Tracks against the fragment's page, or without a page when there is no fragment.
     */
    fun send(fragment: Fragment?) {
        if (fragment != null) trackFragment(fragment) else trackWithoutPage()
    }

    /**
     * report, track and dispatch are plain aliases of trackFragment.
     */
    fun report(fragment: Fragment) = trackFragment(fragment)

    fun track(fragment: Fragment) = trackFragment(fragment)

    fun dispatch(fragment: Fragment) = trackFragment(fragment)

    fun trackFragment(fragment: Fragment) {
        trackPage(
            findFragmentPageState(fragment)
        )
    }

    /**
     * Uses the given name and model directly, with no page extras.
     */
    fun trackNamedPage(pageName: String, eventModel: PageInfo) {
        prepareModel(eventModel)
        dispatchEvent(pageName, mutableMapOf(), eventModel)
    }
}
