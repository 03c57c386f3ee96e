/*
 * Serves the wallet page host by forwarding page launches to the wallet activities and fragments,
 * and by exposing WalletRepository's subscription and equity live data. tryLaunchPromotionPage
 * returns a deferred at once and completes it from a background coroutine after fetching promotion
 * arguments.
 */
package wallet.impl

import page.PageInfo
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData as Y_2
import app.executor2.AppDispatchers
import app.payment.model.UserEquityData
import app.payment.model.UserSubscriptionResp
import app.sequence.Service
import app.subscribe.SubscribeParam
import app.subscribe.SubscribeResult
import app.subscribe.WalletPageHost
import app.wallet.WalletRepository
import app.wallet.subscriptionLiveData
import app.wallet.userEquityLiveData
import android.content.Context
import android.os.Parcelable
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferActivity
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeActivity
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeDetailActivity
import com.pelneren.moss.common.util.isContextActive
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.subscription.SubscribeDetailFragment

/**
 * 钱包服务
 */
@Service(WalletPageHost::class)
public class WalletImpl : WalletPageHost {

    /**
     * Shows the recharge dialog on the given manager right away; this class stores nothing.
     */
    public override fun bindFragmentManager(fm: FragmentManager) {
        RechargeDialogFragment.show(fm)
    }

    public override fun <T : Parcelable> createResultContract(): ActivityResultContract<SubscribeParam<T>, SubscribeResult<T>?> {
        return SubscribeActivity.createContract()
    }

    public override fun createFragment(): Fragment {
        return SubscribeDetailFragment()
    }

    public override fun launchSubscribePage(context: Context?, eventModel: PageInfo) {
        SubscribeActivity.launchPage(context, eventModel)
    }

    public fun launchSubscribeDetailPage(context: Context?) {
        SubscribeDetailActivity.launch(context)
    }

    /**
     * Opens the recharge page with the given page info.
     */
    public override fun trackEvent(context: Context?, eventModel: PageInfo) {
        RechargeActivity.startRecharge(context, eventModel)
    }

    public override fun <T : Parcelable> launchWalletPage(context: Context?, param: SubscribeParam<T>) {
        SubscribeActivity.launchPage(context, param)
    }

    public override suspend fun tryLaunchPromotionPage(context: Context, isResumeTrigger: Boolean, adId: String): Deferred<Boolean> {
        // The deferred is returned before the coroutine finishes. It completes true only when the
        // offer page was started.
        val result = CompletableDeferred<Boolean>()
        // 特惠商品位,只在前3次，且页面存活时，才会展示
        if (WalletRepository.promotionShowCount < 3) {
            GlobalScope.launch {
                WalletRepository.fetchPromotionArgs()?.also {
                    // 应用内返回触发时，若已尝试展示过则不再展示
                    if (isResumeTrigger && WalletRepository.promotionTriggered) {
                        result.complete(false)
                        return@launch
                    }
                    // The flag is set before the context check, so an attempt on an inactive
                    // context still blocks later resume triggers.
                    WalletRepository.promotionTriggered = true
                    if (!context.isContextActive()) {
                        result.complete(false)
                        return@launch
                    }
                    it.triggerType = adId
                    SpecialOfferActivity.startSpecialOffer(context, it)
                    result.complete(true)
                    // The count rises only after a successful start, so skipped attempts don't use
                    // up the three showings.
                    WalletRepository.promotionShowCount++
                } ?: result.complete(false)
            }
        } else {
            result.complete(false)
        }
        return result
    }

    override val stateData: Y_2<UserSubscriptionResp> = WalletRepository.subscriptionLiveData

    override val eventData: Y_2<UserEquityData> = WalletRepository.userEquityLiveData

    /**
     * Always fetches fresh equity data on the IO dispatcher; the value cached in eventData isn't
     * read.
     */
    override suspend fun fetchConfig(): UserEquityData? {
        return withContext(AppDispatchers.io) {
            WalletRepository.fetchUserEquity()
        }
    }

    override suspend fun fetchStatus(): UserSubscriptionResp? {
        // Returns the cached subscription when the live data holds one, and fetches on IO only
        // when it is null.
        return WalletRepository.subscriptionLiveData.value ?: withContext(AppDispatchers.io) {
            WalletRepository.fetchSubscription()
        }
    }
}
