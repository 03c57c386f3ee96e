/*
 * Handles the trackEvents bridge call. For each incoming event it decodes the parameter JSON into
 * a map and re-encodes list values as JSON strings. It then drops keys starting with "$" and null
 * values, adds the page name, and tracks the event against the navigation of the current activity.
 * Null params or an empty event list end the call without tracking anything.
 */
package unnamed

import app.event.Event
import app.jsbridge.params.JsEventBean
import app.jsbridge.params.TrackEventsParams
import app.ui.context.FragmentNavigation
import app.util.AppFrontBackHelper
import app.util.getGson
import com.pelneren.moss.common.util.ResourceUtils
import jsbridge.BridgeContext
import jsbridge.JsBridge

class TrackEventsBridge(val page: String) : JsBridge<TrackEventsParams> {

    override fun isAsync() = super.isAsync()

    override fun paramClass() = TrackEventsParams::class

    override val name get() = "trackEvents"

    @Suppress("UNCHECKED_CAST")
    override fun handle(bridgeContext: BridgeContext, params: TrackEventsParams?) {
        params ?: return
        // ifEmpty turns an empty list into null, so one elvis return covers both the null and the
        // empty case.
        val jsEventsBeanList = params.events.ifEmpty { null } ?: return
        for (jsEvent in jsEventsBeanList) {
            // A decode failure or a null result becomes an empty map, so the event is still
            // tracked, carrying only the page.
            val eventParams = (
                ResourceUtils.tryOrNull {
                    decodeParamMap(jsEvent)
                } ?: mutableMapOf()
                )

            // List values are re-encoded as JSON strings
            eventParams.forEach { (k, v) ->
                (v as? List<String>)?.let {
                    // Gson decodes JSON arrays as lists, so ["a","b"] is stored back as the text
                    // ["a","b"]. If encoding fails, the value becomes an empty string.
                    eventParams[k] = ResourceUtils.tryOrNull {
                        encodeValue(it)
                    } ?: ""
                }
            }

            Event(
                eventName = jsEvent.getEventIdRaw(),
                params = eventParams.filterNot { it.key.startsWith("$") }.filterValues { it != null }.toMutableMap().apply {
                    put("page", page)
                }
            ).trackPage(
                FragmentNavigation.from(AppFrontBackHelper.getCurrentActivity())
            )
        }
    }

    companion object {
        private fun decodeParamMap(jsEvent: JsEventBean): MutableMap<String, Any?>? {
            // The as? cast yields null instead of throwing when the parsed result is not a map.
            return getGson().fromJson(jsEvent.getEventParamsRaw(), MutableMap::class.java) as? MutableMap<String, Any?>
        }

        private fun encodeValue(value: Any?): String {
            return getGson().toJson(value)
        }
    }
}
