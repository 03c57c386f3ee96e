package setting.update

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What /public/app/update_info says about a newer version: the text to show, where to get it,
 * how often an optional update may be offered again (in hours) and the kind of update
 * ([FORCE] must be taken, [OPTIONAL] may be put off, anything else means none).
 */
@Parcelize
data class UpdateInfo(
    @SerializedName("content")
    val content: String = "",
    @SerializedName("downloadUrl")
    val downloadUrl: String = "",
    @SerializedName("remindIntervalHours")
    val remindIntervalHours: Int = 0,
    @SerializedName("updateType")
    val updateType: Int = 0
) : Parcelable {

    /**
     * For any updateType other than FORCE or OPTIONAL both flags are false, which means no update.
     */
    val isForceUpdate: Boolean
        get() = updateType == FORCE

    val isOptionalUpdate: Boolean
        get() = updateType == OPTIONAL

    /** How long after the last prompt an optional update may be offered again. */
    val showIntervalMillis: Long
        get() = remindIntervalHours * 60L * 60L * 1000L

    companion object {
        /**
         * Server codes of updateType. The default 0 matches neither.
         */
        const val FORCE = 1
        const val OPTIONAL = 2
    }
}
