/*
 * Gson response carrying panel_height, which falls back to 0 when missing.
 */
package creator.panel.bean

import com.google.gson.annotations.SerializedName

data class OnCreatePanelDidShowResp(
    @SerializedName("panel_height") val panelHeight: Int = 0
)
