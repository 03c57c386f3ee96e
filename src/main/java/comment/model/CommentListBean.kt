/*
 * Holds one decoded page of comments with its cursor, hasMore flag and total, defaulting to empty,
 * false or zero.
 */
package comment.model

import com.google.gson.annotations.SerializedName

data class CommentListBean(
    @SerializedName("comments")
    val comments: List<CommentBean> = listOf(),
    @SerializedName("cursor")
    val cursor: String = "",
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("total")
    val total: Int = 0
)
