/*
 * Supplies the stateData and eventData holders that WalletPageHost requires, both starting with no
 * value. Only two hooks are overridden, and both show the same toast; every other member keeps the
 * interface's default.
 */
package app.subscribe

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData as Y_2
import page.PageInfo
import app.payment.model.UserEquityData
import app.payment.model.UserSubscriptionResp
import app.sequence.Binding
import com.pelneren.moss.common.util.ResourceUtils

@Binding(WalletPageHost::class)
class WalletPageImpl : WalletPageHost {
    override val stateData: Y_2<UserSubscriptionResp> = Y_2()
    override val eventData: Y_2<UserEquityData> = Y_2()

    override fun bindFragmentManager(fm: FragmentManager) {
        // Shows the same message as launchSubscribePage; the fragment manager argument is not
        // used.
        ResourceUtils.showToast("\u529f\u80fd\u6682\u4e0d\u652f\u6301")
    }

    override fun launchSubscribePage(context: Context?, eventModel: PageInfo) {
        ResourceUtils.showToast("\u529f\u80fd\u6682\u4e0d\u652f\u6301")
    }
}
