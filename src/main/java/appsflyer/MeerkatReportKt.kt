/*
 * Sends a conversion report for the given appsFlyerId. It builds a JSON body with fixed monitor
 * and channel ids, the device id, the current time and a nested convertInfo block holding the user
 * id and any extra fields. It posts the body with a fixed appCode header and returns the parsed
 * reply, or null on failure.
 */
package appsflyer

import account2.AccountManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.executor2.AppDispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager
import privacy2.PrivacyController
import app.util.addAllToJson

suspend fun updateMeerkatRequest(appsFlyerId: String, extra: Map<String, Any>? = null): Any? {
    // The blocking request and the JSON work run on AppDispatchers.io, and the caller resumes with
    // the value of the block's last expression.
    return withContext(AppDispatchers.io) {
        val header = mapOf("appCode" to "HailuoVideo")
        val jsonObject = JsonObject().apply {
            addProperty("monitorId", 101)
            addProperty("trackChannelId", 53)
            addProperty("deviceId", PrivacyController.deviceIdOrEmpty)
            addProperty("convertTime", System.currentTimeMillis())
            add(
                "convertInfo", JsonObject().apply {
                    addProperty("appsflyerId", appsFlyerId)
                    val currUser = AccountManager.getUserTransform().getValue()
                    // With no current user, user_id is still sent, as an empty string.
                    addProperty("user_id", currUser?.userId ?: "")
                    addProperty("\$lib", "Android")
                    // A failure while merging extra is swallowed, so the report still goes out
                    // with the fields added before it. A null extra adds nothing.
                    try {
                        extra?.let { addAllToJson(it) }
                    } catch (e: Throwable) {
                        null
                    }
                },
            )
        }
        val map = hashMapOf("lone-timeout" to "1")
        try {
            // Gson reads the response body into an untyped value, so the caller gets whatever
            // structure the server sent back: maps, lists, numbers or strings.
            NetworkManager.gson.fromJson(
                NetworkManager.getRelinkInterface()
                    .postJsonElement("meerkat-reporter/api/report/convert", header, jsonObject, map)
                    .execute().body(),
                object : TypeToken<Any>() {}.type
            )
        } catch (e: Exception) {
            // Only Exception subclasses are caught: they are logged at level 6 and the function
            // returns null, while other Throwables propagate.
            NetworkManager.config.log(6, "NetworkManager", "NetworkManager postJsonRelink() error! Msg:${e.message} Url:${"meerkat-reporter/api/report/convert"}")
            null
        }
    }
}
