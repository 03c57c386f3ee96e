/*
 * Gson response body carrying a single folder id field.
 */
package app.media

import com.google.gson.annotations.SerializedName

data class CreateFolderResp(
    @SerializedName("folderID")
    val folderID: String = ""
)
