/*
 * Holds one generated asset record as Gson reads it from JSON and as it is passed between Android
 * components as a Parcelable. The constructor properties carry the wire keys through
 * @SerializedName. The body adds alias getters and derived checks, which are recomputed from those
 * same fields on each read. Only the constructor properties are parceled and compared by equals,
 * so the computed members hold no state of their own.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.gson.JsonObjectToStringAdapter
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * isBookmarked and postStatus are var, and changing either one changes equals and hashCode for an
 * instance already stored in a hash-based collection.
 */
@Parcelize
data class GenerateAssetBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("coverURL") val coverURL: String = "",
    @SerializedName("videoURL") val videoURL: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("canRetry") val canRetry: Boolean = false,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("originFiles") val originFiles: List<OriginFileBean> = emptyList(),
    @SerializedName("canAppeal") val canAppeal: Boolean = false,
    @SerializedName("downloadURL") val downloadURL: String = "",
    @SerializedName("hasVoice") val hasVoice: Boolean = false,
    @SerializedName("modelID") val modelID: String = "",
    @SerializedName("useOriginPrompt") val useOriginPrompt: Boolean = false,
    @SerializedName("isBookmarked") var isBookmarked: Boolean = false,
    @SerializedName("disableGenerateSimilar") val disableGenerateSimilar: Boolean = false,
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("postStatus") var postStatus: Int = 0,
    @SerializedName("userIDStr") val userID: String = "0",
    @SerializedName("aspectRatio") val aspectRatio: String = "1",
    @SerializedName("batchID") val batchID: String = "0",
    @SerializedName("fileID") val fileID: String = "0",
    @SerializedName("createType") val createType: Int = 0,
    @SerializedName("generatorType") val generatorType: Int = 0,
    @SerializedName("promptImgURL") val promptImgURL: String = "",
    @SerializedName("videoURLs") val videoURLs: VideoUrls = VideoUrls(),
    @JsonAdapter(JsonObjectToStringAdapter::class) @SerializedName("extra") val extra: String? = "",
    @SerializedName("tags") val tags: List<TagBean>? = null,
    // The video's length in seconds (the feed and asset cards show it as m:ss).
    @SerializedName("duration") val duration: Long = 0L,
    @SerializedName("resolution") val resolution: Long = 0L,
    @SerializedName("message") val message: String = "",
    @SerializedName("percent") val percent: Int = 0,
    @SerializedName("priority") val priority: Int = 2,
    @SerializedName("agentTemplateID") val agentTemplateID: String? = null,
    @SerializedName("agentTemplateName") val agentTemplateName: String? = null,
    @SerializedName("tipType") val tipType: Int = 0,
    @SerializedName("templateUseNum") val templateUseNum: Long = 0L
) : Parcelable {
    // names the callers read these fields by
    val assetId2: String get() = id
    // Like the getters around it, this has no backing field, so neither Parcelize nor Gson writes
    // it. Several aliases share a source: assetId, assetId2 and videoId all return id, and userId,
    // creatorId and authorId all return userID.
    val coverUrl2: String get() = coverURL
    val videoUrl2: String get() = videoURL
    val description2: String get() = desc
    val width2: Int get() = width
    val height2: Int get() = height
    val widthValue: Int get() = width
    val heightValue: Int get() = height
    val agentTemplateId2: String? get() = agentTemplateID
    val agentTemplateName2: String? get() = agentTemplateName
    val disableGenerateSimilar2: Boolean get() = disableGenerateSimilar
    val generatorType2: Int get() = generatorType
    val postStatus2: Int get() = postStatus
    val isBookmarkedValue: Boolean get() = isBookmarked
    val batchId: String get() = batchID
    val userId: String get() = userID
    val videoUrls: VideoUrls get() = videoURLs
    val assetId: String get() = id
    val creatorId: String get() = userID
    val fileId2: String get() = fileID
    val videoId: String get() = id
    // mode is read from priority, whose default is 2 rather than 0.
    val mode: Int get() = priority
    val authorId: String get() = userID
    // title turns a null agentTemplateName into an empty string, while agentTemplateName2 passes
    // the null through unchanged.
    val title: String get() = agentTemplateName ?: ""
    val mediaUrl: String get() = videoURL
    val prompt: String get() = desc
    val description: String get() = desc


    // Maps generatorType to its AssetType, falling back to NOT_SUPPORTED when none matches.
    fun getAssetType(): AssetType {
        // Entries are searched in declaration order, so if two entries share a value, the earlier
        // one wins.
        return AssetType.entries.firstOrNull { it.value == generatorType }
            ?: AssetType.NOT_SUPPORTED
    }


    // Each read calls StatusGroups.groupA() again and tests status for membership, so the result
    // follows whatever that call returns at the time. The same holds for groups B and C below.
    val isStatusInGroupA: Boolean
        get() = status in StatusGroups.groupA()

    val isStatusInGroupB: Boolean
        get() = status in StatusGroups.groupB()

    val isStatusInGroupC: Boolean
        get() = status in StatusGroups.groupC()
}
