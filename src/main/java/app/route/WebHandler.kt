/*
 * Opens a page in the web container for URIs with host "web", passing the "url" query and a title
 * that defaults to an empty string.
 */
package app.route

import android.content.Context
import android.net.Uri
import app.sequence.ClaymoreServiceLoader
import app.webcontainer2.WebContainerService
import com.pelneren.moss.common.util.isNotNullOrEmpty

class WebHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host == "web") {
            // A missing url returns false, but an empty url still returns true with no page
            // opened.
            val webUrl = uri.getQueryParameter("url") ?: return false
            val title = uri.getQueryParameter("title")
            if (webUrl.isNotNullOrEmpty()) {
                ClaymoreServiceLoader.loadFirst(WebContainerService::class.java)
                    .startWebPage(context, webUrl, title ?: "")
            }
            return true
        }

        return false
    }
}
