/*
 * Defines a web page hosted in a fragment. Implementers supply a bridge manager and a mutable
 * state bundle, and get default no-op hooks for binding the bridge and the web container, plus
 * empty header and tracking maps.
 */
package webpage

import app.base.AppBundle
import app.paging.BaseFragment
import app.webview.WebViewContainer
import jsbridge.IBridgeManager

interface WebPageHost {

    fun BaseFragment.bindBridgeManager(bridgeManager: IBridgeManager) {
        // config bridgeManager

        // config fragment
    }

    fun BaseFragment.attachWebContainer(webContainer: WebViewContainer) {
        // config web
    }

    val bridgeManager: IBridgeManager?
    val extraHeaders: Map<String, String>
        get() = emptyMap()
    val trackingParams: Map<String, String>
        get() = emptyMap()

    var webState: AppBundle?

    companion object {
        const val ACTIVITY_TAG_KEY = "activityTag"
    }
}
