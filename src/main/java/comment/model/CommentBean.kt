/*
 * Holds one comment read from JSON, with each property tied to the same-named key and defaults
 * filling in for keys that are absent. It is Parcelable through @Parcelize and nests, since
 * subComments holds more values of the same shape; replyCount, subComments and isExcellent stay
 * mutable after creation.
 */
package comment.model

import account.UserBean
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentBean(
    @SerializedName("cID")
    val cID: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("ipLabel")
    val ipLabel: String = "",
    @SerializedName("masterPieceID")
    val masterPieceID: String = "",
    @SerializedName("replyID")
    val replyID: String = "",
    @SerializedName("replyToReplyID")
    val replyToReplyID: String = "",
    @SerializedName("replyToUserID")
    val replyToUserID: String = "",
    @SerializedName("replyToUsername")
    val replyToUsername: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("user")
    val user: UserBean? = null,
    @SerializedName("replyCount")
    var replyCount: Int = 0,
    @SerializedName("subComments")
    var subComments: List<CommentBean>? = null,
    @SerializedName("reviewStatus")
    val reviewStatus: Int = 0,
    @SerializedName("isExcellent")
    var isExcellent: Boolean = false
):Parcelable{

    /**
     * A reply needs a replyID that is neither empty nor "0", so "" and "0" both give false and
     * "57" gives true.
     */
    fun hasReply(): Boolean {
        return replyID.isNotEmpty() && replyID != "0"
    }
}
