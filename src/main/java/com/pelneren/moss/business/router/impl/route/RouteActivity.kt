/*
 * Receives a route schema through its intent, logs a push click when a push id comes with it,
 * parses the schema into a URI and offers that URI to a fixed list of route interceptors in order
 * until one accepts it. Login checks and the attaching of this activity, its fragments and its
 * dialogs all go through one LoginCheck delegate. onCreate routes first and then finishes the
 * activity through pendingFinish, unless clearPendingFinish has emptied it by then.
 */
package com.pelneren.moss.business.router.impl.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.isNotNullOrEmpty
import privacy2.PrivacyController
import app.ui.dialog.BaseDialogFragment
import app.event.Event
import app.paging.BaseFragment
import page.PageInfo
import app.log.Logger
import login.FragmentHost
import login.LoginCheck
import app.ui.context.FragmentRequest
import app.ui.context.PageState
import app.route.AssetHandler
import app.route.BizWebHandler
import app.route.DetailHandler
import app.route.HomePageHandler
import app.route.HttpHandler
import app.route.LaunchHandler
import app.route.PayHandler
import app.route.RouteInterceptor
import app.route.SettingHandler
import app.route.UgcHandler
import app.route.WebHandler
import app.util.jumpToMainFrom
import app.util.setActivityStatusBarColor

class RouteActivity : BaseActivity(), FragmentHost, PageState<PageInfo> {
    private var recreated = false

    override var jumpToMainOnFinish: Boolean
        get() = recreated
        set(value) {
            recreated = value
        }

    /**
     * Every FragmentHost member here forwards to this one instance.
     */
    private val routeDelegate = LoginCheck()
    /**
     * Order is priority: handleRoute stops at the first handler whose handleUri returns true.
     */
    private val routeHandlers: List<RouteInterceptor> = listOf(
        HttpHandler(),
        LaunchHandler(),
        WebHandler(),
        DetailHandler(),
        BizWebHandler(),
        SettingHandler(),
        PayHandler(),
        UgcHandler(),
        HomePageHandler(),
        AssetHandler()
    )

    /**
     * Runs finish() after routing, and setting it to null through clearPendingFinish keeps the
     * activity open.
     */
    private var pendingFinish: Runnable? = Runnable { finish() }
    
    fun clearPendingFinish() {
        pendingFinish = null
    }

    override fun getResult(): PageInfo? =
        null
    
    private val pageName: String = "routerPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityStatusBarColor(true)
        // Attachment happens before handleRoute, so handlers run with the delegate already
        // attached to this activity.
        attachToActivity()
        handleRoute()
        // Also reached after the privacy redirect and after every early return in handleRoute, so
        // those paths finish too unless the finish was cleared.
        pendingFinish?.run()
    }

    override fun BaseDialogFragment.attachToPage() {
        with(routeDelegate) { this@attachToPage.attachToPage() }
    }

    override fun getKey(): String = pageName

    override fun requireLogin(target: FragmentRequest?, scene: String?, action: (isLogin: Boolean) -> Unit) {
        routeDelegate.requireLogin(target, scene, action)
    }

    override fun BaseFragment.attachToFragment() {
        with(routeDelegate) { this@attachToFragment.attachToFragment() }
    }

    override val hostContext get() = routeDelegate.hostContext

    override fun onAttachFragment(fragment: Fragment) {
    }

    override fun getExtras2(): Map<String, Any> = emptyMap()

    override fun BaseActivity.attachToActivity() {
        with(routeDelegate) { this@attachToActivity.attachToActivity() }
    }

    /**
     * Hands the schema from the intent to the first handler that accepts it.
     */
    fun handleRoute() {
        // Without privacy permission nothing is routed, and the user is sent to the main page with
        // this page's name.
        if (!PrivacyController.isPermissionGranted) {
            jumpToMainFrom(this, pageName)
            return
        }
        
        // The explicit schema extra wins, and otherwise the intent's data URI is turned into text.
        val schema = intent.getStringExtra(schemaKey) ?: "${intent.data}"
        val pushMsgId = intent.getStringExtra(pushMsgIdKey)
        val extraParams = intent.getStringExtra(pushExtraParamKey)
        // The push event is tracked before the schema is checked, so it is recorded even when
        // routing stops early.
        if (pushMsgId.isNotNullOrEmpty()) {
            Event("push_click")
                .putString("push_msg_id", pushMsgId)
                .putString("extra_params", extraParams)
                .trackWithoutPage()
        }
        
        if (schema.isEmpty()) {
            Logger.logInfo(logTag) { "schema empty" }
            return
        }
        
        Logger.logInfo(logTag) { "schema:$schema" }
        // A parse failure is logged and ends routing without trying any handler.
        val uri = try {
            schema.toUri()
        } catch (e: Exception) {
            Logger.logInfo(logTag) { "invalid schema:$schema" }
            return
        }

        // A handler that throws is logged and skipped: if HttpHandler returns false and
        // LaunchHandler throws, WebHandler gets the URI next, and if none accepts, the method
        // simply ends.
        routeHandlers.forEach { handler ->
            try {
                if (handler.handleUri(this, uri)) return
            } catch (e: Exception) {
                Logger.logInfo(logTag) { "handling $uri occurs exception:$e" }
            }
        }
    }

    companion object RouteLauncher {
        const val schemaKey = "ROUTE_SCHEMA_KEY"
        const val pushMsgIdKey = "PUSH_MSG_ID"
        const val pushExtraParamKey = "PUSH_EXTRA_PARAM"
        const val logTag = "RouteAct"

        fun start(from: Context?, schema: String) {
            from?.startActivity(Intent(from, RouteActivity::class.java).apply {
                putExtra(schemaKey, schema)
            })
        }

        /**
         * Builds the intent without starting it, and null push values are left out, so the push id
         * read back in handleRoute is null.
         */
        fun buildIntent(from: Context?, schema: String, pushMsgId: String? = null, pushExtraParam: String? = null): Intent {
            return Intent(from, RouteActivity::class.java).apply {
                putExtra(schemaKey, schema)
                pushMsgId?.let { putExtra(pushMsgIdKey, it) }
                pushExtraParam?.let { putExtra(pushExtraParamKey, it) }
            }
        }
    }
}
