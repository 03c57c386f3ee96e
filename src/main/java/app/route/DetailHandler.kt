/*
 * Opens the detail screen for a "detail" URI. The one videoId becomes the id of the args, the feed
 * item and its asset bean, with a "push" event model.
 */
package app.route

import android.content.Context
import android.net.Uri
import app.sequence.ClaymoreServiceLoader
import video.dialog.DetailNavigator
import com.pelneren.moss.common.util.isNotNullOrEmpty
import app.detail.DetailEventModel
import app.media.FeedItemBean
import app.media.GenerateAssetBean
import video.dialog.DetailArgs

class DetailHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host != "detail") return false
        // A missing or empty videoId returns false so the URI is not consumed.
        val videoId = uri.getQueryParameter("videoId")?.takeIf { it.isNotNullOrEmpty() } ?: return false
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
            .start(context, DetailArgs(videoId, DetailEventModel("push"), FeedItemBean(id = videoId, generateAssetBean = GenerateAssetBean(id = videoId))))
        return true
    }
}
