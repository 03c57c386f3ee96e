/*
 * Gson response wrapping one Image under the JSON key image.
 */
package creator.panel.bean

import app.create.Image
import com.google.gson.annotations.SerializedName

data class OnReferImageChangedResp(
    @SerializedName("image") val image: Image
)
