/*
 * Routes "asset" URIs to the assets container page, behind a login check. A logged-in user gets
 * the page at once. Otherwise the route activity's pending finish is cleared and a login dialog is
 * shown, and its callback runs finishAfterCheck. That opens the page only on success and finishes
 * the activity either way. On that path the context must be both a RouteActivity and a
 * FragmentHost, or the casts throw.
 */
package app.route

import account2.AccountManager
import android.content.Context
import android.net.Uri
import app.sequence.ClaymoreServiceLoader
import assets.AssetsFragment
import app.action.AssetsTab
import feed.params.FeedParams
import feed.params.FeedPageType
import com.pelneren.moss.business.router.impl.route.RouteActivity
import login.FragmentHost

class AssetHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host != "asset") return false
        if (AccountManager.checkLogin()) {
            launchPage(context)
        } else {
            // Ask for login first; the route activity is finished once the dialog reports back.
            (context as RouteActivity).clearPendingFinish()
            (context as FragmentHost).showLoginDialog { success ->
                finishAfterCheck(context, success)
            }
        }
        // Returns true even while the login dialog is still open, so the URI counts as handled
        // before login resolves.
        return true
    }

    companion object {
        /**
         * Called from the login callback, so the activity is finished on both success and failure,
         * and only after any launch.
         */
        fun finishAfterCheck(context: Context, launchFirst: Boolean) {
            if (launchFirst) {
                launchPage(context)
            }
            (context as RouteActivity).finish()
        }

        fun launchPage(context: Context) {
            ClaymoreServiceLoader.loadFirst(AssetsFragment::class.java)
                .openAssetContainer(context, FeedParams(pageKey = FeedPageType.CreateResult.key))
        }
    }
}
