package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * One card of the Free tab: a camera movement with up to two directions (templates).
 * A null selection turns the selection masks off for the card.
 */
data class MotionItem @JvmOverloads constructor(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("templates")
    val templates: List<FreeSelection>? = null,
    @SerializedName("selection")
    val selection: String? = "multiple",
)
