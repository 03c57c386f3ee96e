/*
 * Exercises the subscription screens, with a store configured once per class and an AppDriver that
 * opens pages, taps visible texts and settles the looper. In every purchase test, storeNeverPays
 * moves virtual time past the app's 60 s purchase wait, and the server is then asked whether any
 * subscription was granted. The detail page tests read the balance the wallet fetched at sign-in,
 * reset it through WalletPageHost's eventData, and refresh it through an EventBus ToggleFlag. One
 * test recreates the top activity to check that a plan change sheet does not survive recreation.
 */
package com.pelneren.moss.business.wallet.impl.ui.subscription

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.payment.model.PrivilegeBean
import app.payment.model.UserEquityData
import app.sequence.ClaymoreServiceLoader
import app.subscribe.ToggleFlag
import app.subscribe.WalletPageHost
import app.wallet.WalletRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferActivity
import java.time.Duration
import network.ServerBackedApp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import page.PageInfo
import start.AppDriver
import wallet.subscription.PlanSwitchInfo
import wallet.subscription.SubscribeDetailFragment
import wallet.subscription.SubscribeUpgradeDialogFragment

/**
 * Subscriptions against the replacement server, with a store that lists the server's plans but
 * never completes a purchase: the subscribe page and the special offer show the server's plans and
 * offer, subscribing ends unpaid and no plan is granted; the detail page shows the balance that the
 * wallet fetched on sign-in, again after a wallet refresh, and opens the plans.
 */
@Config(qualifiers = "w360dp-h780dp-port-xhdpi")
class SubscribeTest : ServerBackedApp() {
    companion object {
        /**
         * The price is in micros: $9.99 becomes 9_990_000, which is 9.99 × 1,000,000. "P1M" is the
         * billing period.
         */
        private fun phase(price: String, micros: Long) = ProductDetails.PricingPhase(price, micros, "USD", "P1M", 0, 1)
        /**
         * A null id is the base offer, whose token then becomes "token-null".
         */
        private fun offer(id: String?, vararg phases: ProductDetails.PricingPhase) =
            ProductDetails.SubscriptionOfferDetails("monthly", id, "token-$id", ProductDetails.PricingPhases(phases.toList()))

        /** The test's own store: it knows the server's two plans (the app connects to it at start). */
        @BeforeClass @JvmStatic
        fun store() {
            // Runs once before any test in the class, so the store is set before the app connects
            // to it at start. reset clears anything left from earlier classes.
            PlayStoreStandIn.reset()
            PlayStoreStandIn.setupResponseCode = BillingClient.BillingResponseCode.OK
            PlayStoreStandIn.products += ProductDetails("plan_standard_month", "subs", subscriptionOfferDetails = listOf(offer(null, phase("$9.99", 9_990_000))))
            // The pro plan has a base offer and an intro offer with two phases: $12.49 first, then
            // $24.99.
            PlayStoreStandIn.products += ProductDetails("plan_pro_month", "subs", subscriptionOfferDetails = listOf(offer(null, phase("$24.99", 24_990_000)),
                offer("intro_offer", phase("$12.49", 12_490_000), phase("$24.99", 24_990_000))))
        }
    }

    /**
     * Settles for 500 ms each time and throws away the driver's output.
     */
    private val driver = AppDriver(settleMs = 500, out = {})

    /** The store never answers: its purchase times out (the app waits 60 s) unpaid. */
    private fun storeNeverPays() {
        driver.idle()
        // 61 s of virtual time takes the app past its 60 s wait, so the purchase ends unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        driver.settle()
    }

    /**
     * The visible texts are the failure message, so a miss shows what was on screen.
     */
    private fun showsThePlans() =
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Standard", "$9.99", "Pro", "$24.99", "/ month")))

    @Test
    fun theSubscribePageShowsTheServersPlansAndSubscribingStaysUnpaid() {
        startSignedIn(driver)
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).launchSubscribePage(driver.top, PageInfo("test"))
        driver.settle()
        assertTrue(driver.top is SubscribeActivity)
        showsThePlans()
        // Tapping $24.99 picks the pro plan, so the subscribe button then shows that price.
        assertTrue(driver.act("$24.99"))
        assertTrue(driver.act("Subscribe for $24.99"))
        storeNeverPays()
        // The latest toast is the subscribe failure text.
        assertEquals(driver.app.getString(R.string.subscribe_failed), ShadowToast.getTextOfLatestToast())
        // The server granted no subscription.
        assertNull(WalletRepository.fetchSubscription()?.subscription)
    }

    @Test
    fun theDetailPageShowsTheBalanceAndOpensThePlans() {
        startSignedIn(driver)
        driver.open(Intent(driver.app, SubscribeDetailActivity::class.java))
        driver.settle()
        // 100 is the balance the wallet fetched when the user signed in.
        assertTrue(driver.visibleTexts().toString(), "100" in driver.visibleTexts())
        (driver.top as SubscribeDetailActivity).supportFragmentManager.fragments.filterIsInstance<SubscribeDetailFragment>().single().binding!!.avatar.performClick()
        driver.settle()
        assertTrue(driver.top is SubscribeActivity)
        showsThePlans()
    }

    @Test
    fun aPlanChangeSheetTheSystemRecreatesCloses() {
        startSignedIn(driver)
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).launchSubscribePage(driver.top, PageInfo("test"))
        driver.settle()
        // Reads the fragments again on each call, because recreate replaces the activity and its
        // fragment manager.
        fun sheets() = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SubscribeUpgradeDialogFragment>()
        SubscribeUpgradeDialogFragment.show((driver.top as FragmentActivity).supportFragmentManager, PlanSwitchInfo("Standard", PrivilegeBean(title = "Pro"))) {}
        driver.settle()
        assertEquals(1, sheets().size)
        // Rotation: the page and the sheet are made again from their saved state, the sheet without its confirm action.
        driver.stack.last().controller.recreate()
        driver.settle()
        // The recreated sheet closes itself, so none is left.
        assertTrue(sheets().isEmpty())
    }

    @Test
    fun theSpecialOfferShowsTheServersOfferAndSubscribingStaysUnpaid() {
        startSignedIn(driver)
        // !! fails if no activity handles the link.
        driver.open(driver.linkIntent("sampleapp://pay/subscribe")!!)
        driver.settle()
        assertTrue(driver.top is SpecialOfferActivity)
        // Texts from the pro plan's intro offer.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Pro", "$12.49", "First month at half price")))
        assertTrue(driver.act("Only $12.49"))
        storeNeverPays()
        // After the unpaid purchase the offer page is still on top.
        assertTrue(driver.top is SpecialOfferActivity)
        assertNull(WalletRepository.fetchSubscription()?.subscription)
    }

    @Test
    fun aWalletRefreshShowsTheServersBalanceAgain() {
        startSignedIn(driver)
        driver.open(Intent(driver.app, SubscribeDetailActivity::class.java))
        driver.settle()
        // Sets an empty equity, so the page shows a balance of 0.
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).eventData.value = UserEquityData()
        driver.idle()
        assertTrue(driver.visibleTexts().toString(), "0" in driver.visibleTexts())
        // Posting ToggleFlag(true) refreshes the wallet, which brings back the server's 100.
        EventBus.getDefault().post(ToggleFlag(true))
        driver.settle()
        assertTrue(driver.visibleTexts().toString(), "100" in driver.visibleTexts())
    }
}
