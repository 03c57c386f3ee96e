/*
 * Declares wallet and subscription page hooks with no-op or fixed-result defaults, so an
 * implementation overrides only what it supports. Only stateData and eventData have no default and
 * must be provided. stateData holds UserSubscriptionResp values and eventData holds UserEquityData
 * values.
 */
package app.subscribe

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData as Y_2
import page.PageInfo
import app.payment.model.UserEquityData
import app.payment.model.UserSubscriptionResp
import androidx.activity.result.contract.ActivityResultContract as a_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

interface WalletPageHost {
    /**
     * The default contract builds a blank Intent and parses any result, whatever its code, into an
     * empty SubscribeResult, never null.
     */
    fun <T : Parcelable> createResultContract(): a_2<SubscribeParam<T>, SubscribeResult<T>?> {
        return object : a_2<SubscribeParam<T>, SubscribeResult<T>?>() {
            override fun createIntent(context: Context, input: SubscribeParam<T>): Intent {
                return Intent()
            }

            override fun parseResult(resultCode: Int, intent: Intent?): SubscribeResult<T>? {
                return SubscribeResult()
            }
        }
    }

    fun createFragment(): Fragment {
        return Fragment()
    }

    fun bindFragmentManager(fm: FragmentManager) {

    }

    fun refreshPage(context: Context?) {}

    fun <T : Parcelable> launchWalletPage(context: Context?, param: SubscribeParam<T>) {}

    /**
     * Both default fetches return null without suspending, so callers must handle a null response.
     */
    suspend fun fetchStatus(): UserSubscriptionResp? {
       return null
    }

    suspend fun fetchConfig(): UserEquityData? {
        return null
    }

    fun trackEvent(context: Context?, eventModel: PageInfo) {}

    /**
     * The default returns a Deferred already completed with false, so await returns at once;
     * enabled and source are ignored.
     */
    suspend fun tryLaunchPromotionPage(context: Context, enabled: Boolean = false, source: String): Deferred<Boolean> {
        return CompletableDeferred<Boolean>().apply {
            complete(false)
        }
    }

    fun launchSubscribePage(context: Context?, eventModel: PageInfo = PageInfo("")) {}

    companion object {
        const val TAG = "WalletTag"
    }


    val stateData: Y_2<UserSubscriptionResp>

    val eventData: Y_2<UserEquityData>

    /** The detail sheet's name for [eventData]: the user's equity. */
    val userEquity: Y_2<UserEquityData> get() = eventData

    /** The detail sheet's name for [launchSubscribePage]. */
    fun openWalletPage(context: Context?, eventModel: PageInfo) = launchSubscribePage(context, eventModel)
}
