/*
 * Holds a model's video settings: cost, membership, free uses, the selectable duration,
 * resolution, aspect ratio and mode options, and per-setting video costs. The find methods look up
 * a chosen value in one option list and return that option's type id.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelControl(
    @SerializedName("modelId")
    val modelId: String? = null,
    @SerializedName("videoCost")
    val videoCost: Int = 0,
    @SerializedName("isMember")
    val isMember: Boolean = false,
    @SerializedName("freeCount")
    val freeCount: Int = 0,
    @SerializedName("freeTrialLabel")
    val freeTrialLabel: String? = null,

    @SerializedName("durations")
    val durations: List<ModelOption>? = null,
    @SerializedName("resolutions")
    val resolutions: List<ModelOption>? = null,
    @SerializedName("aspectRatios")
    val aspectRatios: List<ModelOption>? = null,
    @SerializedName("modes")
    val modes: List<ModelOption>? = null,
    @SerializedName("videoCosts")
    val videoCosts: List<VideoCost>? = null
) : Parcelable {
    /**
     * Matches on getValueStrText, unlike the other three lookups, which compare getValueText.
     */
    fun findAspectRatioCost(valueStr: String): Long? =
        aspectRatios?.find { it.getValueStrText() == valueStr }?.getTypeId()

    /**
     * The first matching option wins; null when the list is absent or nothing matches.
     */
    fun findDurationCost(valueStr: String): Long? =
        durations?.find { it.getValueText() == valueStr }?.getTypeId()

    fun findModeCost(valueStr: String): Long? =
        modes?.find { it.getValueText() == valueStr }?.getTypeId()

    fun findResolutionCost(valueStr: String): Long? =
        resolutions?.find { it.getValueText() == valueStr }?.getTypeId()
}
