/*
 * Holds one setting entry that Gson fills from JSON keys, exposes its private nullable fields
 * through plain getters, and passes it between Android components as a Parcelable. writeToParcel
 * and CREATOR must handle the fields in one fixed order: type, canUse, value, defaultSelect,
 * valueStr, icon, then the disable list, and a change on one side must be mirrored on the other.
 * Nullable numbers, booleans and the list carry a 0/1 presence flag, while strings rely on the
 * Parcel's own null support.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 一个设置项，由 type 标识，值在 value 或 valueStr 中。
 */
data class ModelSetting(
        @SerializedName("type")
        private val type: Long? = null,
        @SerializedName("canUse")
        private val canUse: Boolean? = false,
        @SerializedName("value")
        private val value: String? = null,
        @SerializedName("defaultSelect")
        private val defaultSelect: Boolean? = null,
        @SerializedName("valueStr")
        private val valueStr: String? = null,
        @SerializedName("icon")
        private val icon: String? = null,
        @SerializedName("disable")
        private val disable: List<SettingOptionDisable>? = null
): Parcelable {
    /**
     * Each getter returns its field as stored, so callers must handle null.
     */
    fun getTypeId(): Long? = type
    fun isCanUse(): Boolean? = canUse
    fun isDefaultSelect(): Boolean? = defaultSelect
    fun getDisableItems(): List<SettingOptionDisable>? = disable
    fun getIconText(): String? = icon
    fun getValueText(): String? = value
    fun getValueStrText(): String? = valueStr

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelSetting>
            = object : Parcelable.Creator<ModelSetting> {
                override fun createFromParcel(parcel: Parcel): ModelSetting {
                    val type: Long? =
                            if (parcel.readInt() == 0) null else parcel.readLong()
                    // For canUse true the writer emits 1 then 1, which reads back as true; a 0
                    // flag returns null without reading a second int.
                    val canUse: Boolean? =
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val value: String? = parcel.readString()
                    val defaultSelect: Boolean? =
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val valueStr: String? = parcel.readString()
                    val icon: String? = parcel.readString()

                    // A flag of 1 is followed by the size and then that many items; a size of 0
                    // makes the range 0..-1 empty, which gives an empty list rather than null.
                    val disable: ArrayList<SettingOptionDisable>? =
                            if (parcel.readInt() == 0) null
                            else {
                                val itemSize: Int = parcel.readInt()
                                ArrayList<SettingOptionDisable>(itemSize)
                                        .apply {
                                            for (i: Int in 0..(itemSize - 1)) {
                                                // Each item must read exactly what its own
                                                // writeToParcel wrote, or every later read in this
                                                // parcel is misaligned.
                                                add(parcelableCreator<SettingOptionDisable>().createFromParcel(parcel))
                                            }
                                        }
                            }
                    return ModelSetting(
                            type, canUse, value, defaultSelect, valueStr,
                            icon, disable
                    )
                }

                override fun newArray(size: Int): Array<ModelSetting?> = arrayOfNulls(size)
            }
    }

    /**
     * Returning 0 signals that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int = 0

    // 可空字段先写入标记：0 表示 null，1 表示后面跟着值
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(type)
        }

        if (canUse == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (canUse) 1 else 0)
        }
        writeString(value)
        if (defaultSelect == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (defaultSelect) 1 else 0)
        }
        writeString(valueStr)
        writeString(icon)

        if (disable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(disable.size)
            // The size is written before the items so the reader knows how many to read, and each
            // item gets the same flags passed in.
            disable.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
