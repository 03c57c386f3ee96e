/*
 * Gson envelope for bridge messages: the payload, the callback id pairing a reply with its call,
 * and the method name.
 */
package jsbridge

import com.google.gson.annotations.SerializedName

data class BridgeParams<T>(
    @SerializedName("params")
    val params: T? = null,
    @SerializedName("callbackId")
    val callbackId: String = "",
    @SerializedName("methodName")
    val methodName: String = "",
)
