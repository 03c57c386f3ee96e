/*
 * Checks the recharge history paging model as a signed-in user. An Initial load, a LoadMore and a
 * Refresh run in that order. The refreshed page must list the same transaction titles as the first
 * page, so a refresh starts again from page one instead of going on from the loaded-more position.
 */
package app.wallet.recharge

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import app.list.Initial
import app.list.LoadMore
import app.list.Refresh
import app.payment.model.TransactionBean
import app.util.jsonObjectOf
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppStartRunner

/** The credit history list: a pull-to-refresh after paging on shows the first page again. */
@RunWith(AppStartRunner::class)
class RechargeHistoryListFragmentTest {
    @Test
    fun aRefreshAfterLoadingMoreAsksForTheFirstPage() {
        // Logs in through the phone login endpoint with loginType 3 and registers the returned
        // user as an anonymous login, so the model's loads run as that user.
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val model = RechargeHistoryListFragment.ViewModel(RechargeViewModel.Tab.All)

        val first = runBlocking { model.loadPage(Initial, false) }
        runBlocking { model.loadPage(LoadMore, false) }
        val refreshed = runBlocking { model.loadPage(Refresh, false) }

        // A non-empty first page stops the title comparison from passing on two empty lists.
        assertTrue(first.items.isNotEmpty())
        assertEquals(first.items.map { (it as TransactionBean).title }, refreshed.items.map { (it as TransactionBean).title })
    }
}
