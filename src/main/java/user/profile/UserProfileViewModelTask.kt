/*
 * Suspend block that loads the first WalletPageHost service and calls its fetchStatus.
 */
package user.profile

import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import kotlinx.coroutines.CoroutineScope

private val userProfileViewModelTask: suspend CoroutineScope.() -> Unit = {
    ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).fetchStatus()
}
