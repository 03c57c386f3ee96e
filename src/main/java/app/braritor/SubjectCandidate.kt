package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * One image the user uploaded before (history reference images): the image and its prompt image.
 */
data class SubjectCandidate(
    @SerializedName("url")
    val imageUrl: String? = null,
    @SerializedName("promptImgUrl")
    val promptImgUrl: String? = null,
)
