package wallet.subscription

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.wallet.WalletRepository
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeHistoryActivity
import feedback.ListItemData
import privacy.PrivacyManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * What the subscribe page (SubscribeFragment) opens from its links, and the renewal date it shows
 * for the plan the user holds.
 */

/** The subscription terms named in the agreement line (the service agreement page). */
internal fun PrivacyManager.getAgreementPrivacyUrl(context: Context) {
    // Despite the name, this opens the agreement page and returns nothing. There is no url to
    // read.
    launchServerAgreementPage(context)
}

/** The help and feedback page. */
internal fun PrivacyManager.openHelpPage(context: Context) {
    SettingFeedbackActivity.start(context, ListItemData(0))
}

/** The purchase records. */
internal fun PrivacyManager.openRecordPage(context: Context) {
    RechargeHistoryActivity.start(context)
}

/** The end time of the user's subscription, when this plan is the one held (button type 7). */
private fun SubscriptionCardBinder.Item.renewTime(): Long? =
    WalletRepository.getSubscriptionLiveDataValue().value?.subscription?.endTime
        ?.takeIf { bean.buttonType == 7L && it > 0 }

/** Whether the plan's description gives its renewal date: the plan is held and has an end time. */
internal val SubscriptionCardBinder.Item.showRenewDate: LiveData<Boolean>
    get() = MutableLiveData(renewTime() != null)

/** The renewal date of the held plan (yyyy/MM/dd), null for another plan. */
internal val SubscriptionCardBinder.Item.renewDateText: LiveData<String?>
    get() = MutableLiveData(renewTime()?.let { SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(it)) })
