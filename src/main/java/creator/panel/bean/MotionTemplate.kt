/*
 * Gson model of a motion template; id and title may be null.
 */
package creator.panel.bean

import com.google.gson.annotations.SerializedName

data class MotionTemplate(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
