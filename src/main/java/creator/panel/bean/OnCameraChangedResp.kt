/*
 * Gson response wrapping the changed CameraOption, which is null when absent.
 */
package creator.panel.bean

import com.google.gson.annotations.SerializedName

data class OnCameraChangedResp(
    @SerializedName("camera") val camera: CameraOption? =  null
)
