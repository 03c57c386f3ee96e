/*
 * Connects a web page hosted in a fragment to native features and keeps the page's JavaScript
 * supplied with app state. When a web container is attached, it takes the container's bridge
 * manager, registers the native bridges, and pushes common config, network parameters and user
 * info to the page. An account listener re-pushes user info on login or update and calls onLogout
 * on logout; it is removed when the fragment is destroyed. Each bundle the container selects is
 * stored as webState, and config and network parameters are sent again.
 */
package web.jsbridge

import account.UserBean
import account.listener.AccountListener
import account2.AccountManager
import account.source.LoginFrom
import account.source.LogoutFrom
import android.net.Uri
import app.AppHolder
import app.base.AppBundle
import app.jsbridge.params.SetCommonConfigParams
import app.jsbridge.params.SetNetCommonParams
import app.jsbridge.params.SetUserInfoParams
import app.util.runOnDestroy
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentNavigation as BaseFeedBinding
import app.util.isHomeActivity
import app.webview.WebViewContainer
import bridge.BackBridge
import bridge.BatchDownloadVideosBridge
import bridge.GetAppConfigBridge
import bridge.GetUserEquityBridge
import bridge.GetUserTokenBridge
import bridge.JumpPageBridge
import bridge.LaunchLoginBridge
import bridge.OnPageReadyBridge
import bridge.OpenVideoDetailBridge
import bridge.ReCreateVideoBridge
import bridge.TokenExpiredBridge
import bridge.ToastBridge
import bridge.VibrateBridge
import bridge.WebLogoutBridge
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import jsbridge.BridgeCallback
import jsbridge.IBridgeManager
import kotlin.reflect.KClass
import login.FragmentHost
import network.NetworkManager
import unnamed.TrackEventsBridge
import webpage.WebPageHost
import webpage.getActivityTag as getActivityTagFromBundle

class WebBridgeContext : WebPageHost {
    /**
     * Backing field for webState; it stays null until the container first reports a bundle.
     */
    private var bundle: AppBundle? = null
    /**
     * Assigned in attachWebContainer; any call that goes through it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var bridgeManager: IBridgeManager
    /**
     * Registered only while the attached fragment is alive, so account events reach the page only
     * between attach and destroy.
     */
    private val loginListener: AccountListener = object : AccountListener {
        override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
            this@WebBridgeContext.bridgeManager.callJsWithCallBack(
                "onLogout", null, OnLogoutCallback()
            )
        }

        override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
            pushUserInfo()
        }

        override fun onUserUpdated(loginFrom: LoginFrom, user: UserBean) {
            pushUserInfo()
        }
    }

    /**
     * Extra query parameters exposed as trackingParams; an activityTag, once stored here, stays
     * until another non-null tag overwrites it.
     */
    private val extraParams = mutableMapOf<String, String>()

    override var webState: AppBundle?
        get() {
        return bundle
    }
        set(bundle) {
        this.bundle = bundle
    }

    /**
     * The order matters: bridgeManager must be set before registerHandlers and the send calls,
     * because they all use it.
     */
    override fun BaseFragment.attachWebContainer(webContainer: WebViewContainer) {
        val page = this
        bridgeManager = webContainer.settings
        registerHandlers(page)

        sendCommonConfig()
        sendNetCommonParams(page)

        // The listener is added after this first push, so the page gets the current user once now
        // and again on each later account event.
        pushUserInfo()
        AccountManager.addListener(loginListener)
        page.runOnDestroy {
            removeLoginListener()
        }
        // Each newly selected bundle resends config and network parameters, but not user info.
        webContainer.subscribe { bundle: AppBundle ->
            onBundleSelected(page, bundle)
        }
    }

    /**
     * The tag from the fragment arguments wins; the URL query is read only when that is null. For
     * example, a URL ending in ?activityTag=abc yields "abc".
     */
    private fun getActivityTag(page: BaseFragment): String? {
        return ResourceUtils.runSafely {
            // Falls back to the activityTag query parameter of the page URL.
            page.arguments?.getActivityTagFromBundle()
                ?: page.arguments?.getString("URL_PARAM_KEY")?.let { urlSchema ->
                    Uri.parse(urlSchema).getQueryParameter("activityTag")
                }
        }
    }

    /**
     * Logs out first, then closes the host activity unless it is the home activity, so the home
     * screen is never finished here.
     */
    private fun onTokenExpired(page: BaseFragment) {
        AccountManager.logout(LogoutFrom.TokenExpired)
        page.activity?.let {
            if (!it.isHomeActivity()) {
                page.finishHostActivity()
            }
        }
    }

    private fun removeLoginListener() {
        AccountManager.removeListener(loginListener)
    }

    private fun onBundleSelected(page: BaseFragment, bundle: AppBundle) {
        webState = bundle
        sendCommonConfig()
        sendNetCommonParams(page)
    }

    /**
     * LaunchLoginBridge is added only when the fragment also implements FragmentHost, because the
     * bridge is built from that host.
     */
    private fun registerHandlers(page: BaseFragment) {
        if (page is FragmentHost) {
            bridgeManager.registerBridge(LaunchLoginBridge(page))
        }
        bridgeManager.run {
            registerBridge(GetUserTokenBridge())
            registerBridge(GetUserEquityBridge())
            registerBridge(JumpPageBridge())
            registerBridge(OnPageReadyBridge())
            registerBridge(ToastBridge())
            registerBridge(TokenExpiredBridge { onTokenExpired(page) })
            // With no page state, the key falls back to an empty string, so this bridge and
            // OpenVideoDetailBridge still get a non-null key.
            registerBridge(TrackEventsBridge(BaseFeedBinding.getPageState(page)?.key.orEmpty()))
            registerBridge(VibrateBridge())
            registerBridge(BackBridge())
            registerBridge(WebLogoutBridge())
            registerBridge(BatchDownloadVideosBridge())
            registerBridge(OpenVideoDetailBridge(BaseFeedBinding.getPageState(page)?.key.orEmpty()))
            registerBridge(GetAppConfigBridge())
            registerBridge(ReCreateVideoBridge())
        }
    }

    /**
     * bundleName and bundleVersion are sent as null until a bundle has been selected.
     */
    private fun sendCommonConfig() {
        bridgeManager.callJsWithCallBack(
            "setCommonConfig", SetCommonConfigParams(
                ResourceUtils.isNightMode(), webState?.bundleName, webState?.bundleVersion?.toString(),
                AppHolder.app.language
            ), SetCommonConfigCallback()
        )
    }

    private fun sendNetCommonParams(page: BaseFragment) {
        // Reads the enabled flag and the lane together from the same config object, so the header
        // check and its value come from one read.
        val bedrockLane = NetworkManager.config.let { it.bedrockEnabled to it.bedrockLane }
        val activityTag = getActivityTag(page)
        // A null tag leaves any earlier stored tag in place.
        if (activityTag != null) {
            extraParams["activityTag"] = activityTag
        }
        bridgeManager.callJsWithCallBack(
            "setNetCommonParams", SetNetCommonParams(
                queryMap = NetworkManager.config.requestParams.toMutableMap().apply {
                    // Works on a copy of the shared request parameters, so removing "resolution"
                    // does not change NetworkManager's config.
                    remove("resolution")
                    // trackingParams is put before the bundle keys, so bundleName and
                    // bundleVersion overwrite any same-named tracking entries.
                    putAll(trackingParams)
                }.apply {
                    webState?.let {
                        put("bundleName", it.bundleName)
                        put("bundleVersion", it.bundleVersion.toString())
                    }
                },
                headerMap = buildMap {
                    // The BEDROCK_LANE header is sent only when bedrock is enabled; otherwise
                    // headerMap is empty.
                    if (bedrockLane.first) {
                        put("BEDROCK_LANE", bedrockLane.second)
                    }
                }
            ), SetNetCommonParamsCallback()
        )
    }

    /**
     * Returns the mutable extraParams map itself, so callers see later tag updates.
     */
    override val trackingParams: Map<String, String>
        get() {
        return extraParams
    }

    /**
     * Each callback below accepts any result and ignores it; the calls are fire-and-forget from
     * this class's side.
     */
    class OnLogoutCallback : BridgeCallback<Any> {
        override val resultClass: KClass<Any> = Any::class
        override var timeoutTask: Runnable? = null

        override fun onResult(result: Any?) {}
    }

    class SetCommonConfigCallback : BridgeCallback<Any> {
        override val resultClass: KClass<Any> = Any::class
        override var timeoutTask: Runnable? = null

        override fun onResult(result: Any?) {}
    }

    class SetNetCommonParamsCallback : BridgeCallback<Any> {
        override val resultClass: KClass<Any> = Any::class
        override var timeoutTask: Runnable? = null

        override fun onResult(result: Any?) {}
    }

    class SetUserInfoLoggedInCallback : BridgeCallback<Any> {
        override val resultClass: KClass<Any> = Any::class
        override var timeoutTask: Runnable? = null

        override fun onResult(result: Any?) {}
    }

    class SetUserInfoGuestCallback : BridgeCallback<Any> {
        override val resultClass: KClass<Any> = Any::class
        override var timeoutTask: Runnable? = null

        override fun onResult(result: Any?) {}
    }

    /**
     * There are three cases: a logged-in user gets the full profile; a user who is not logged in
     * but isFormalUser gets only token, IDs, email and phone; anyone else gets no push.
     */
    private fun pushUserInfo() {
        if (AccountManager.checkLogin()) {
            bridgeManager.callJsWithCallBack(
                "setUserInfo", SetUserInfoParams(
                    token = AccountManager.getUserStore().getToken(),
                    userID = AccountManager.userTransform.value?.userId,
                    realUserID = AccountManager.userTransform.value?.realUserIdValue,
                    webName = AccountManager.userTransform.value?.run {
                        userName
                    },
                    webAvatar = AccountManager.userTransform.value?.avatarInfo,
                    avatar = AccountManager.userTransform.value?.run {
                        avatarValue
                    },
                    loginStatus = if (!AccountManager.checkLogin()) {
                        // Inside this branch checkLogin has just returned true, so the result
                        // depends on isFormalUser: 1 for a non-formal user, 2 for a formal one.
                        0
                    } else {
                        if (!AccountManager.isFormalUser()) {
                            1
                        } else 2
                    },
                    email = AccountManager.userTransform.value?.email,
                    phone = AccountManager.userTransform.value?.phone
                ), SetUserInfoLoggedInCallback()
            )
        } else if (AccountManager.isFormalUser()) {
            // This is reached only when checkLogin returned false, so name and avatar fields are
            // left out of the params.
            bridgeManager.callJsWithCallBack(
                "setUserInfo", SetUserInfoParams(
                    token = AccountManager.getUserStore().getToken(),
                    userID = AccountManager.userTransform.value?.userId,
                    realUserID = AccountManager.userTransform.value?.realUserIdValue,
                    loginStatus = if (!AccountManager.checkLogin()) {
                        // checkLogin is evaluated again here; if it still returns false, as it did
                        // just before, loginStatus is 0.
                        0
                    } else {
                        if (!AccountManager.isFormalUser()) {
                            1
                        } else 2
                    },
                    email = AccountManager.userTransform.value?.email,
                    phone = AccountManager.userTransform.value?.phone
                ), SetUserInfoGuestCallback()
            )
        }
    }
}
