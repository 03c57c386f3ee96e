/*
 * Carries the parameters for starting a creation, read and written as JSON by Gson under the keys
 * in each SerializedName, and passed between Android components as a Parcelable. Only type must be
 * given, and it is converted through CreateTypeAdapter; every other field defaults to null except
 * useAutoPrompt, which defaults to true.
 */
package app.create

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter
import kotlinx.parcelize.Parcelize

/**
 * image and timelineId are var, so it is their current values, not the constructed ones, that get
 * parceled.
 */
@Parcelize
data class CreateInitParam(
    @SerializedName("type") @JsonAdapter(CreateTypeAdapter::class) val type: CreateType,
    @SerializedName("image") var image: Image? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("model_id") val videoModelId: String? = null,
    @SerializedName("useAutoPrompt") val useAutoPrompt: Boolean = true,
    @SerializedName("extra") val serverExtra: String? = null,
    @SerializedName("video_setting") val videoSetting: SettingOption? = null,
    @SerializedName("image_setting") val imageSetting: ImageSetting? = null,
    @SerializedName("agentTemplateID") val agentTemplateID: String? = null,
    @SerializedName("native_extra") val nativeExtra: NativeExtra? = null,
    @SerializedName("timeline_id") var timelineId: String? = null
) : Parcelable
{
    val typeRaw: CreateType get() = type
    val agentTemplateIdRaw: String? get() = agentTemplateID
    val timelineIdRaw: String? get() = timelineId

    companion object {
        fun createDefault(): CreateInitParam {
            return CreateInitParam(type = CreateType.I2V)
        }
    }
}
