package app.media

import com.google.gson.annotations.SerializedName

/**
 * 数据接入 - 游标分页获取文件夹内容信息
 */
data class GetFolderInfoByCursorResp(
    /** 结果总数 */
    @SerializedName("total") val total: Int = 0,
    /** 文件夹内容列表（FolderItem元素对象） */
    @SerializedName("fileInfos") val fileInfos: List<FolderItem>? = null,
    /** 是否有上一页 */
    @SerializedName("hasPre") val hasPre: Boolean = false,
    /** 是否有下一页 */
    @SerializedName("hasNext") val hasNext: Boolean = false
)
