package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * One saved character of the character library (fetchCharacterList): its id and the image it was
 * made from.
 */
data class BrariTorResult(
    @SerializedName("characterID")
    val characterId: String? = null,
    @SerializedName("imageInfo")
    val imageInfo: ImageInfo? = null,
) {
    /**
     * The character's source image: url, the prompt image url and its file id.
     */
    data class ImageInfo(
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("prompt")
        val prompt: String? = null,
        @SerializedName("fileID")
        val fileId: String? = null,
    )
}
