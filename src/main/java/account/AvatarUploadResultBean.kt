/*
 * Maps a JSON fileID number onto fileId, which stays null when the field is absent.
 */
package account

import com.google.gson.annotations.SerializedName

data class AvatarUploadResultBean(
    @SerializedName("fileID")
    val fileId: Long? = null
)
