/*
 * Gson wrapper whose "payload" object parses into PushBean, or an empty PushBean when absent.
 */
package push

import com.google.gson.annotations.SerializedName

data class PushPayload(
    @SerializedName("payload") val bean: PushBean = PushBean(),
)
