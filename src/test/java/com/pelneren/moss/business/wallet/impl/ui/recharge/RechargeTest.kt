package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import app.wallet.WalletRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.pelneren.moss.business.wallet.impl.R
import java.time.Duration
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/**
 * Credits against the replacement server, with a store that lists the server's credit packs but
 * never completes a purchase: the page (from the Pro tab) and the dialog (with its agreement line) show the packs, a purchase ends unpaid, the
 * screen says so and the balance stays as it was; the history lists the server's transactions.
 */
@Config(qualifiers = "w360dp-h780dp-port-xhdpi")
class RechargeTest : ServerBackedApp() {
    companion object {
        /** The test's own store: it knows two of the server's packs (the app connects to it at start). */
        @BeforeClass @JvmStatic
        fun store() {
            // Reset first: the store's products and codes are kept across test classes.
            PlayStoreStandIn.reset()
            // An OK setup lets the app's billing connection at start succeed.
            PlayStoreStandIn.setupResponseCode = BillingClient.BillingResponseCode.OK
            // Prices are in micros, one million per unit: 1_990_000 is $1.99 and 8_990_000 is
            // $8.99.
            PlayStoreStandIn.products += ProductDetails("credits_100", "inapp", ProductDetails.OneTimePurchaseOfferDetails("$1.99", 1_990_000, "USD"))
            PlayStoreStandIn.products += ProductDetails("credits_500", "inapp", ProductDetails.OneTimePurchaseOfferDetails("$8.99", 8_990_000, "USD"))
        }
    }

    private val driver = AppDriver(settleMs = 500, out = {})

    /** Picks the 500 pack, buys it; the store never pays, the purchase times out unpaid. */
    private fun buyAndSeeItFail() {
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("100", "$1.99", "500", "$8.99")))
        assertTrue(driver.act("$8.99"))
        // The purchase button's text is the selected pack's price followed by recharge_purchase.
        assertTrue(driver.act("$8.99 " + driver.app.getString(R.string.recharge_purchase)))
        // Looper time moves 61 s, past the purchase's 60 s wait, so the purchase ends unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        driver.settle()
        assertEquals(driver.app.getString(R.string.pay_failure), ShadowToast.getTextOfLatestToast())
        // 100 is the welcome balance from the history's +100; a failed purchase must leave it
        // unchanged.
        assertEquals(100L, WalletRepository.fetchBillingCredit()?.totalAmount)
    }

    @Test
    fun theProTabOpensTheRechargePageWhichShowsTheServersPacksAndAPurchaseStaysUnpaid() {
        startSignedIn(driver)
        assertTrue(driver.act("Pro"))
        assertTrue(driver.act(driver.app.getString(R.string.wallet_buy_credits)))
        assertTrue(driver.top is RechargeActivity)
        buyAndSeeItFail()
    }

    @Test
    fun theRechargeDialogShowsTheServersPacksAndAPurchaseStaysUnpaid() {
        startSignedIn(driver)
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).bindFragmentManager((driver.top as FragmentActivity).supportFragmentManager)
        driver.settle()
        val agreement = driver.app.getString(R.string.recharge_agreement_prefix) + driver.app.getString(R.string.recharge_user_agreement)
        // The prefix and the link text join into one sentence, so the prefix must end with its own
        // space.
        assertEquals("By purchasing you agree to the User Agreement", agreement)
        assertTrue(driver.visibleTexts().toString(), agreement in driver.visibleTexts())
        buyAndSeeItFail()
    }

    @Test
    fun theHistoryListsTheServersTransactions() {
        startSignedIn(driver)
        driver.open(Intent(driver.app, RechargeHistoryActivity::class.java))
        driver.settle()
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Welcome credits", "+100")))
    }
}
