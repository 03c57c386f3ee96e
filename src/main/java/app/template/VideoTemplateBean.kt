/*
 * Describes one video template from JSON, with its prompt, posters, video, model and ratio. It is
 * Parcelable, so it can be put in a Bundle or Intent.
 */
package app.template

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoTemplateBean(
    @SerializedName("enableOptimization")
    val enableOptimization: Boolean = false,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("templatePoster")
    val templatePoster: String? = null,
    @SerializedName("templateAnimatedPoster")
    val templateAnimatedPoster: String? = null,
    @SerializedName("templateVideo")
    val templateVideo: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("videoModelId")
    val videoModelId: String? = null,
    @SerializedName("dimensionRatio")
    val dimensionRatio: String? = null,
    @SerializedName("modelType")
    val modelType: String? = null
) : Parcelable {
    // names the callers read these fields by
    val titleValue: String? get() = title
    /**
     * These read-only aliases return the stored fields unchanged. They have no backing field, so
     * Parcelize and the constructor ignore them.
     */
    val templateAnimatedPosterValue: String? get() = templateAnimatedPoster
}
