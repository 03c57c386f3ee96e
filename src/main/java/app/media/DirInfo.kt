/*
 * Gson-mapped, Parcelable folder summary with id, name, file count, update time, cover URL and the
 * isPing flag. Id, name and cover URL are nullable, and only dirName is mutable, so a name changed
 * in place shows through the alias getters.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirInfo(
    @SerializedName("folderID")
    val folderID: String? = null,
    @SerializedName("dirName")
    var dirName: String? = null,
    @SerializedName("fileCount")
    val fileCount: Int = 0,
    @SerializedName("updateTime")
    val updateTime: Long = 0,
    @SerializedName("coverURL")
    val coverURL: String? = null,
    @SerializedName("isPing")
    val isPing: Boolean = false
) : Parcelable {
    // names the callers read these fields by
    val dirNameValue: String? get() = dirName
    val folderIDValue: String? get() = folderID
}
