/*
 * Contract for consent state, agreement pages, dialogs and update checks. Most members have empty
 * default bodies. An implementation must supply only agreementState, appSetting,
 * createInterceptor, the user-agreement and privacy-policy launchers, checkUpdate and clearState.
 * Default page titles come from string resources through ResourceUtils and are read on each call
 * that omits the title.
 */
package privacy

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.settings.provider.DialogArgs
import app.settings.provider.VideoId
import json.callback.JsonCallback
import com.pelneren.moss.business.setting.api.bean.AppSetting
import com.pelneren.moss.common.util.ResourceUtils
import okhttp3.Interceptor as Interceptor2

interface PrivacyManager {
    /**
     * The type is mutable, so any holder can post a new consent value, and observers see it
     * through LiveData.
     */
    val agreementState: MutableLiveData<Boolean>

    val appSetting: AppSetting

    fun initialize(context: Context?) {}

    fun createInterceptor(): Interceptor2

    fun attachFragmentManager(fragmentManager: FragmentManager) {}

    fun launchPage(context: Context, args: VideoId) {}

    fun showDialog(fragmentManager: FragmentManager, args: DialogArgs) {}

    /**
     * The suspending defaults here and in awaitConsent return at once. A caller awaiting consent
     * therefore proceeds immediately unless the implementation suspends.
     */
    suspend fun showFragmentDialog(fragmentManager: FragmentManager) { }

    fun launchUserAgreementPage(context: Context, title: String = ResourceUtils.getString(R.string.user_agreement))

    fun launchThirdPartInfoPage(context: Context, title: String = ResourceUtils.getString(R.string.third_part_info)) {}

    fun launchServerAgreementPage(context: Context, title: String = ResourceUtils.getString(R.string.server_agreement)) {}

    fun launchPersonalInfoPage(context: Context, title: String = ResourceUtils.getString(R.string.personal_info)) {}

    fun launchPrivacyPolicyPage(context: Context, title: String = ResourceUtils.getString(R.string.privacy_policy))

    fun showAgreementDialog(context: Context) {}

    fun showPraiseDialog(show: Boolean = false) {}

    /**
     * The callback and its Boolean? argument are both nullable, so a handler must accept null as
     * well as true or false.
     */
    fun checkUpdate(activity: AppCompatActivity, callback: ((hasNewVersion: Boolean?) -> Unit)? = null)

    fun clearState()

    fun showPermissionDialog(context: Context) {}

    suspend fun awaitConsent(){}

    fun addPrivacyAction(action: PrivacyAction) {}

    fun addListener(listener: JsonCallback) {}
    fun removeListener(listener: JsonCallback) {}
}
