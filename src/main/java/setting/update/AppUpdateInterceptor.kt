package setting.update

import okhttp3.Interceptor as ResponseInterceptor
import com.zalmevel.app.claymore.loadFirst
import setting.update2.AppUpdateChecker
import com.pelneren.moss.common.util.isNotNullOrEmpty
import network.response.StatusCode
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import privacy.PrivacyManager

class AppUpdateInterceptor : ResponseInterceptor {

    /**
     * Ensures only one update prompt is dispatched at a time; the dispatcher's completion callback
     * clears it.
     */
    private var updatePending = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val proceed = chain.proceed(request)
        // peekBody reads a copy, so the returned response body can still be consumed downstream.
        // A body that is not a JSON object (an array, empty) carries no update status and passes
        // through as it is.
        if (proceed.body?.contentType()?.subtype != "json") return proceed
        val jsonObject = try {
            JSONObject(proceed.peekBody(Long.MAX_VALUE).string())
        } catch (e: JSONException) {
            return proceed
        }
        val code = jsonObject.optJSONObject("statusInfo")?.optInt("code")
        if (code == StatusCode.NEED_UPDATE.code) {
            val content = jsonObject.optJSONObject("statusInfo")?.optString("message")
            val updateUrl = loadFirst<PrivacyManager>().appSetting.endPointUpdateUrl()
            if (content.isNotNullOrEmpty() && updateUrl.isNotNullOrEmpty()) {
                if (!updatePending) {
                    updatePending = true
                    // The URL comes from the app settings rather than from the response; 0 and 1
                    // are passed as they stand.
                    AppUpdateChecker.checkUpdate(
                        UpdateInfo(
                            content!!, updateUrl!!, 0, 1
                        )
                    ) {
                        updatePending = false
                    }
                }

            }
        }
        return proceed
    }
}
