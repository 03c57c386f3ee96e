/*
 * Holds one template record. Gson fills each field from the JSON key named in its annotation, and
 * the record can be passed between Android components as a Parcelable.
 */
package app.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so JSON without a key leaves that string null and
 * enableOptimization false.
 */
@Parcelize
data class TemplateInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("videoModelId")
    val videoModelId: String? = null,
    @SerializedName("enableOptimization")
    val enableOptimization: Boolean = false,
    @SerializedName("templatePoster")
    val templatePoster: String? = null,
    @SerializedName("templateVideo")
    val templateVideo: String? = null,
    @SerializedName("dimensionRatio")
    val dimensionRatio: String? = null
) : Parcelable
