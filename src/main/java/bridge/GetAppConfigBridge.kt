/*
 * Answers the "getAppCommonConfig" bridge call synchronously by looking up the requested keys in
 * the "common_config" entry of the config registry and returning the matches as a JSON object. On
 * every path the call records a start event, then exactly one result event with a status, a
 * message and the elapsed time, then sends one BridgeResult. The private wrappers run the
 * companion's tracking functions inside resultOf.
 */
package bridge

import android.os.SystemClock
import app.event.Event
import app.jsbridge.params.KeysParams
import app.log.Logger
import com.google.gson.JsonParser
import com.pelneren.moss.common.util.resultOf
import app.settings.UltronRegistry as ConfigCenter
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import org.json.JSONObject
import kotlin.reflect.KClass

class GetAppConfigBridge : JsBridge<KeysParams> {

    override val name get() = "getAppCommonConfig"
    override fun isAsync() = false

    override fun paramClass(): KClass<KeysParams> = KeysParams::class

    override fun handle(bridgeContext: BridgeContext, param: KeysParams?) {
        // Elapsed realtime is monotonic, so the tracked duration is not skewed by wall-clock
        // changes; it is taken before the start event, so it covers the whole call.
        val startTs = SystemClock.elapsedRealtime()
        sendStart(param)
        if (param == null) {
            sendResult(-1, "params parse error", startTs)
            bridgeContext.sendResult(BridgeResult(-1, "params parse error"))
            return
        }
        // A null key list is treated like an empty one and rejected with the same -1 "keys is
        // empty" reply.
        val keyList = param.getKeysRaw() ?: emptyList()
        if (keyList.isEmpty()) {
            sendResult(-1, "keys is empty", startTs)
            bridgeContext.sendResult(BridgeResult(-1, "keys is empty"))
            return
        }
        val queryResult = JSONObject()
        // If the registry has no such entry or its json is null, queryResult stays empty and the
        // call falls through to the "no config found" branch.
        ConfigCenter.get("common_config")?.json?.let {
            for (k in keyList) {
                // opt yields null for an absent key, and JSONObject.put with null removes the key,
                // so only keys present in the config reach the result; asking for [a, x] where
                // only a exists gives {"a": ...}.
                queryResult.put(k, it.opt(k))
            }
        }
        // Success needs at least one requested key to be found, not all of them.
        if (queryResult.length() > 0) {
            Logger.logInfo("GetAppConfigBridge") {
                "param:$keyList result:$queryResult"
            }
            sendResult(0, "result keys:${queryResult.names()?.toString()}", startTs)
            // The org.json object is serialized and reparsed inside resultOf into a Gson
            // JsonObject before it is sent as data.
            bridgeContext.sendResult(
                BridgeResult(
                    statusCode = 0,
                    data = resultOf { JsonParser.parseString(queryResult.toString()).asJsonObject }
                )
            )
        } else {
            Logger.logInfo("GetAppConfigBridge") {
                "param:$keyList result:$queryResult"
            }
            sendResult(-1, "no config found", startTs)
            // Unlike the two parameter errors, this reply carries no message.
            bridgeContext.sendResult(BridgeResult(-1))
        }
    }

    private fun sendResult(
        status: Int,
        errMsg: String?,
        startTs: Long,
    ) {
        resultOf {
            trackResult(status, errMsg, startTs)
        }
    }

    private fun sendStart(param: KeysParams?) {
        resultOf {
            trackStart(param)
        }
    }

    companion object {

        /**
         * The duration is measured when the event is built, from the startTs the caller passes in.
         */
        fun trackResult(
            status: Int,
            errMsg: String?,
            startTs: Long,
        ) {
            Event(
                "rd_get_app_config_result",
                mapOf(
                    "status" to status,
                    "errMsg" to errMsg,
                    "duration" to SystemClock.elapsedRealtime() - startTs
                )
            ).trackWithoutPage()
        }

        fun trackStart(param: KeysParams?) {
            Event(
                "rd_get_app_config_start",
                mapOf(
                    "keys" to (param?.getKeysRaw()?.toString() ?: "")
                )
            ).trackWithoutPage()
        }
    }
}
