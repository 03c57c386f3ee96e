package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * One camera movement inside a motion template, in the order it plays.
 */
data class Shot @JvmOverloads constructor(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String? = null,
)
