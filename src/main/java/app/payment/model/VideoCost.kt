/*
 * Holds six Gson-mapped Long cost fields and can be passed between components as a Parcelable.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and any key missing from the
 * JSON keeps its 0.
 */
@Parcelize
data class VideoCost(
    @SerializedName("modeType")
    val modeType: Long = 0,
    @SerializedName("durationType")
    val durationType: Long = 0,

    @SerializedName("resolutionType")
    val resolutionType: Long = 0,
    @SerializedName("videoCost")
    val videoCost: Long = 0,
    @SerializedName("aspectRatioType")
    val aspectRatioType: Long = 0,
    @SerializedName("tipType")
    val tipType: Long = 0,
) : Parcelable
