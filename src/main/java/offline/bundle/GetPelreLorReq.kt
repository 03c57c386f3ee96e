/*
 * Gson request body that sends bundle metadata and the client app id under snake_case keys.
 */
package offline.bundle

import com.google.gson.annotations.SerializedName
import offline.PelreLorMeta

data class GetPelreLorReq(
    @SerializedName("bundle_meta")
    val bundleMeta: List<PelreLorMeta>? = null,

    @SerializedName("client_app_id")
    val appId: Long
)
