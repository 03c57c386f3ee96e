/*
 * Inert PrivacyManager bound through @Binding. The consent flag starts false. Every page, update
 * and reset call does nothing. The HTTP interceptor it hands out forwards each request unchanged.
 */
package privacy

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.sequence.Binding
import com.pelneren.moss.business.setting.api.bean.AppSettingNoop
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Interceptor as HttpInterceptor
import okhttp3.Interceptor as Interceptor2

@Binding(PrivacyManager::class)
class NoopPrivacyManager : PrivacyManager {
    override val agreementState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * A new AppSettingNoop is built on each read, so two reads never return the same instance.
     */
    override val appSetting: AppSettingNoop
        get() = AppSettingNoop()

    override fun createInterceptor(): Interceptor2 {
        return NoopInterceptor()
    }

    override fun launchUserAgreementPage(context: Context, title: String) = Unit

    override fun launchPrivacyPolicyPage(context: Context, title: String) = Unit

    /**
     * The callback is never invoked, so a caller waiting on an update result gets no answer.
     */
    override fun checkUpdate(activity: AppCompatActivity, callback: ((hasNewVersion: Boolean?) -> Unit)?)  = Unit

    override fun clearState() = Unit

    class NoopInterceptor : HttpInterceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The chain proceeds with the untouched request, so responses pass through as the
            // network returns them.
            return chain.proceed(chain.request())
        }
    }
}
