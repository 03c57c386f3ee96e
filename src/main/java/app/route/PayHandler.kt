/*
 * Routes URIs whose host is "pay" to wallet or subscription pages, asking for login first when no
 * account is logged in. handleUri either calls handlePayPath directly or calls it from the login
 * callback once login succeeds. handlePayPath checks the path for two substrings. For each match
 * it clears the route activity's pending finish and launches a main-thread coroutine in that
 * activity's lifecycle scope, which opens a page and then finishes the activity. The two checks
 * are independent, so a path containing both substrings starts two coroutines.
 */
package app.route

import account2.AccountManager
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.event2.SubscribeEventModel
import app.executor2.AppDispatchers
import app.sequence.ClaymoreServiceLoader
import app.subscribe.SubscribeParam
import app.subscribe.WalletPageHost
import app.ui.context.FragmentRequest
import app.util.AppFrontBackHelper
import com.pelneren.moss.business.router.impl.route.RouteActivity
import kotlinx.coroutines.launch
import login.FragmentHost

class PayHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host == "pay") {
            if (AccountManager.checkLogin()) {
                handlePayPath(context, uri)
            } else {
                (context as RouteActivity).clearPendingFinish()
                (context as FragmentHost).loginIfNeeded(FragmentRequest("push")) {
                    // A started pay page finishes this activity itself; otherwise it finishes here.
                    if (!it || !handlePayPath(context, uri)) context.finish()
                }

            }
            // Every "pay" URI is reported as handled, whether or not login succeeds or a page
            // starts.
            return true
        }
        return false
    }

    /** Returns whether a pay page was started; that page's coroutine finishes the activity. */
    fun handlePayPath(context: Context, uri: Uri): Boolean {
        // Either path branch sets this; it stays false when no substring matches or no foreground
        // FragmentActivity exists, and the login callback then finishes the activity itself.
        var started = false
        if (uri.path?.contains("/purchase_credits") == true) {
            val currentActivity = AppFrontBackHelper.getCurrentActivity()
            // This returns before clearPendingFinish, so a missing foreground FragmentActivity
            // leaves finishing to the caller.
            val fm = (currentActivity as? FragmentActivity)?.supportFragmentManager ?: return false
            (context as RouteActivity).clearPendingFinish()
            context.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                // A status with isFree true opens the subscribe page; false or a null status binds
                // the foreground fragment manager instead.
                if (ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).fetchStatus()?.isFree == true) {
                    ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).launchSubscribePage(context)
                } else {
                    ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).bindFragmentManager(fm)
                }
                // The activity finishes after either outcome, which is why a true result tells the
                // caller not to finish it again.
                context.finish()
            }
            started = true
        }
        if (uri.path?.contains("/subscribe") == true) {
            (context as RouteActivity).clearPendingFinish()
            context.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                val result = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java)
                    .tryLaunchPromotionPage(context, source = "no_credits").await()
                if (result) {
                    context.finish()
                } else {
                    // A missing or non-numeric value becomes -1, e.g. "?privilegeType=abc" gives
                    // -1 and "?privilegeType=2" gives 2.
                    val privilegeType = uri.getQueryParameter("privilegeType")?.toIntOrNull() ?: -1
                    ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).launchWalletPage(
                        context,
                        SubscribeParam(
                            eventModel = SubscribeEventModel("router"),
                            privilegeType = privilegeType
                        )
                    )
                    context.finish()
                }
            }
            started = true
        }
        return started
    }
}
