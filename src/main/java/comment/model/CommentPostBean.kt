/*
 * Holds only the cID string read from JSON, empty when absent.
 */
package comment.model

import com.google.gson.annotations.SerializedName

data class CommentPostBean(
    @SerializedName("cID")
    val cID: String = ""
)
