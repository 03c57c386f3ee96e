/*
 * Describes one folder entry read from JSON. It can optionally carry an asset, an author and
 * directory details, and it can be written to a Parcel.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FolderItem(
    @SerializedName("folderID")
    val folderID: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("fileType")
    val fileType: Int = FileType.Directory.code,
    @SerializedName("dirInfo")
    val dirInfo: DirInfo? = null,

    @SerializedName("videoAsset")
    val videoAsset: GenerateAssetBean? = null,
    @SerializedName("author")
    val author: AuthorBean? = null,
) : Parcelable {
    // names the callers read these fields by
    val folderIdValue: String get() = folderID
    /**
     * Returns dirInfo unchanged, so it is null whenever the JSON had no dirInfo.
     */
    val dirInfoOrNull: DirInfo? get() = dirInfo


    override fun toString(): String =
        "FolderItem(folderID=$folderID, createTime=$createTime, fileType=$fileType, dirInfo=$dirInfo, videoAsset=$videoAsset, author=$author)"
}
