package wallet.subscription

import android.content.Context
import android.net.Uri
import app.webcontainer2.WebContainerService
import network.NetworkManager

/**
 * Opens a page of a web bundle the way the subscribe page asks for it (SubscribePageFragment opens
 * subscribe/equity-compare.html of the "videoApp_android" bundle): the web container has no call
 * taking a bundle page with query parameters, so the page is opened by its address on the server,
 * NetworkManager.baseUrl + "/" + [pagePath] + the query (the address SubscribePageFragment logs).
 * The bundle name and the toolbar look (height, colours, status bar text, [showNavBar]) are not
 * passed on: startWebPage takes only the address and the title.
 */
internal fun WebContainerService.openWebPage(
    context: Context,
    title: String,
    bundleName: String,
    pagePath: String,
    toolbarHeight: Int,
    toolbarBgColor: String,
    toolbarTintColor: String,
    statusBarTextType: String,
    showNavBar: Boolean = true,
    queryParams: Map<String, String> = emptyMap()
) {
    // Trimming keeps exactly one slash at the join: "base/" and "/a.html" give "base/a.html".
    val builder = Uri.parse(NetworkManager.baseUrl.trimEnd('/') + "/" + pagePath.trimStart('/')).buildUpon()
    // Keys and values are percent-encoded, and they are added in the map's iteration order.
    queryParams.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    startWebPage(context, builder.build().toString(), title)
}
