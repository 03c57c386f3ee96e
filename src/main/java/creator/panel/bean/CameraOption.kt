/*
 * Gson model of camera settings for one tab, holding CameraMotion entries and a MotionTemplate.
 */
package creator.panel.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives Gson a no-arg constructor, so a missing enable reads
 * as true.
 */
data class CameraOption(
    @SerializedName("tab") val tab: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("motions") val motions: List<CameraMotion>?  = null,
    @SerializedName("template") val template: MotionTemplate? = null,
    @SerializedName("enable") val enable: Boolean =  true,
    @SerializedName("disable_text") val disableText: String? = null,
)
