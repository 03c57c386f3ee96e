/*
 * Carries the crop's input and output image URIs, parcelable for Android and read by Gson under
 * snake_case keys, exposed through read-only getters.
 */
package app.imagecrop

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageCropArgs(
    @SerializedName("in_image_uri")
    private val inImageUri: String = "",
    @SerializedName("out_image_uri")
    private val outImageUri: Uri? = null
) : Parcelable {
    val inputUri: String
        get() = inImageUri

    val outputUri: Uri?
        get() = outImageUri
}
