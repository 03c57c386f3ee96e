package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * One camera movement the user can pick on the Free tab: its group key (category, e.g. "truck"),
 * its id (e.g. "truckleft"), the shown name and the preview media.
 */
data class FreeSelection @JvmOverloads constructor(
    @SerializedName("type")
    val category: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val name: String? = null,
    @SerializedName("mediaInfo")
    val mediaInfo: VideoBean? = null,
)
