/*
 * Gson request body for showing a panel, carrying a type, CameraOption, model id and
 * SettingOption.
 */
package creator.panel.bean

import app.create.SettingOption
import com.google.gson.annotations.SerializedName

/**
 * Here type is a plain nullable String, not a CreateType, so no adapter applies to it.
 */
data class ShowCreatePanelReq(
    @SerializedName("type")          val type: String? = null,
    @SerializedName("camera_option") val cameraOption: CameraOption? = null,

    @SerializedName("model_id") val modelId: String? = null,
    @SerializedName("setting_option") val settingOption: SettingOption? = null,

    )
