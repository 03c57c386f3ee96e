/*
 * For URIs with host "setting", starts the promotion page with source "no_credits" from a
 * GlobalScope coroutine and reports the URI as handled at once, without waiting for or checking
 * the launch result.
 */
package app.route

import android.content.Context
import android.net.Uri
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SpecialOfferHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host == "setting") {
            GlobalScope.launch {
                ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java)
                    .tryLaunchPromotionPage(context, source = "no_credits")

            }
            return true
        }
        return false
    }
}
