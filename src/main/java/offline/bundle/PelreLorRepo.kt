/*
 * Posts the request to the offline-bundle settings endpoint on the IO dispatcher and parses the
 * reply into PelreLor. A failed or empty response, or a body Gson cannot parse, yields null
 * instead of an exception.
 */
package offline.bundle

import app.AppHolder
import app.executor2.AppDispatchers
import app.util.getGson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import network.NetworkManager
import offline.PelreLor

object PelreLorRepo {
    suspend fun getPelreLor(req: GetPelreLorReq): PelreLor? = withContext(AppDispatchers.io) {
        val requestUrl = NetworkManager.secondaryUrl + "/resource/api/v1/settings/get_offline_bundle"
        val params = mutableMapOf<String, Any>().apply {
            // user_id is added only for logged-in users; anonymous calls send an empty params map.
            if (AppHolder.app.isLoggedIn) {
                put("user_id", AppHolder.app.userId)
            }
        }
        
        val response = NetworkManager.postJsonText(
            url = requestUrl,
            params = params,
            body = getGson().toJsonTree(req).asJsonObject
        )
        
        // A null response is treated the same as one whose isSuccess is false.
        if (response?.isSuccess == true) {
            response.body?.let { body ->
                try {
                    // The TypeToken carries the full PelreLor type to Gson.
                    getGson().fromJson<PelreLor>(body, object : TypeToken<PelreLor>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
        } else null
    }
}
