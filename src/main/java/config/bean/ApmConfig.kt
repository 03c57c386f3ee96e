/*
 * Holds tracking settings (an enable flag, per-category track rates and an fps cache count),
 * mapped to JSON keys by Gson and made Parcelable by the Parcelize plugin.
 */
package config.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApmConfig(
    @SerializedName("enable")
    val enable: Boolean = true,
    @SerializedName("durationTrackRate")
    val durationTrackRate: Int = 10,
    @SerializedName("fpsTrackRate")
    val fpsTrackRate: Int = 10,
    @SerializedName("fpsCacheCount")
    val fpsCacheCount: Int = 20,
    @SerializedName("memoryTrackRate")
    val memoryTrackRate: Int = 10,
    @SerializedName("networkTrackRate")
    val networkTrackRate: Int = 0,
) : Parcelable
