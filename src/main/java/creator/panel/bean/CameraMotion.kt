/*
 * Gson model of one camera motion; any missing type, id or label stays null.
 */
package creator.panel.bean

import com.google.gson.annotations.SerializedName

data class CameraMotion(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null
)
