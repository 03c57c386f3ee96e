/*
 * A Gson model for the result of an uploaded file.
 */
package upload.model

import com.google.gson.annotations.SerializedName

data class UploadFileBean(
    @SerializedName("fileID") val fileID: String? = "",
    @SerializedName("ossPath") val ossPath: String? = ""
) {
    /**
     * These return the nullable serialized fields unchanged.
     */
    val id: String? get() = fileID
    val path: String? get() = ossPath
}
