/*
 * Turns a "bizH5" URI into a business web page launch. It reads the title, bundle, layout and
 * colour query parameters and passes them to the first WebContainerService found.
 */
package app.route

import android.content.Context
import android.net.Uri
import app.sequence.ClaymoreServiceLoader
import app.util.orDefault
import app.util.stringOrDefault
import app.webcontainer2.WebContainerService

class BizWebHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host != "bizH5") return false
        val title = uri.getQueryParameter("title") ?: ""
        val bundle = uri.getQueryParameter("bundleName") ?: ""
        // An absent or empty bundleName declines the URI, leaving it to other interceptors.
        if (bundle.isEmpty()) return false
        val assetPath = uri.getQueryParameter("assetPath")
        val entryPath = uri.getQueryParameter("entryPath")
        // A missing or non-numeric pageImmersive falls back to orDefault() and is passed on as
        // toolbarHeight.
        val immersive = uri.getQueryParameter("pageImmersive")?.toIntOrNull().orDefault()
        val navBgColor = uri.getNavBarBgColor()
        val navTintColor = uri.getNavBarTintColor()
        val statusBarTextType = uri.getQueryParameter("statusBarTextType").stringOrDefault("")
        val showHome = uri.getQueryParameter("showHome")?.toIntOrNull() ?: 0
        val activityTag = uri.getQueryParameter("activityTag")
        val activityAnim = uri.getQueryParameter("activityAnim")
        // entryPath is sent as bundleVersion and activityTag as bundleMd5, so those query keys
        // feed those arguments.
        ClaymoreServiceLoader.loadFirst(WebContainerService::class.java).startBizWebPage(
            context = context,
            title = title,
            bundleName = bundle,
            bundleVersion = entryPath,
            toolbarHeight = immersive,
            toolbarBgColor = navBgColor,
            toolbarTintColor = navTintColor,
            statusBarTextType = statusBarTextType,
            bundleMd5 = activityTag,
        )
        return true
    }
}
