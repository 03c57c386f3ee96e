/*
 * Models one feed card as Gson reads it from JSON, and lets it be written to a Parcel; several
 * fields accept more than one JSON key. A card either carries its own asset or groups child cards
 * in items, which use this same type recursively. The read-only aliases below hold no state of
 * their own. Each read goes back to id, generateAssetBean or resolveCardType, so a later
 * assignment to the var asset shows through all of them.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedItemBean(
    @SerializedName(value = "id", alternate = ["folderID", "batchID"])
    val id: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName(value = "videoAsset", alternate = ["video"])
    var generateAssetBean: GenerateAssetBean? = null,
    @SerializedName(value = "items", alternate = ["imageAssets", "assets"])
    val items: List<FeedItemBean>? = null,
    @SerializedName(value = "cardType", alternate = ["batchType"])
    val cardType: Int = -1,
    @SerializedName("like")
    var like: LikeBean? = null,
    @SerializedName("author")
    val author: AuthorBean? = null,
    @SerializedName("post")
    val publish: PublishBean? = null
) : Parcelable {
    // names the callers read these fields by
    val video: GenerateAssetBean? get() = generateAssetBean
    val createTimeMillis: Long get() = createTime
    val itemIdValue: String get() = id
    val asset: GenerateAssetBean? get() = generateAssetBean
    val task: GenerateAssetBean? get() = generateAssetBean
    val type: AssetType get() = resolveCardType()
    val itemId: String get() = id
    // the detail screens' names: the item with its detail (the asset), loaded once it has media
    val itemDetail: GenerateAssetBean? get() = generateAssetBean
    val feedItem: FeedItemBean get() = this
    val isLoaded: Boolean get() = hasMedia()
    val assetType: AssetType get() = resolveCardType()

    fun isSupported() = resolveCardType().isSupported()

    // The asset's generator type wins over the card type; unknown values map to NOT_SUPPORTED.
    fun resolveCardType(): AssetType {
        // With no asset, the first lookup compares each value against null, so cardType decides.
        // The result is recomputed on every call, including each read of type or assetType.
        return AssetType.entries.firstOrNull {
            it.value == generateAssetBean?.generatorType2
        } ?: AssetType.entries.firstOrNull {
            it.value == cardType
        } ?: AssetType.NOT_SUPPORTED
    }

    fun firstItemOrSelf(): FeedItemBean {
        // A null items list and an empty one both fall back to this card itself.
        return items?.firstOrNull() ?: this
    }

    fun hasMedia(): Boolean {
        // An empty items list with no asset counts as having no media.
        return generateAssetBean != null || items?.isNotEmpty() == true
    }

    /**
     * Returns null only when items is null and there is no asset. Once items is non-null, even if
     * empty, only the children are checked and this card's own asset is ignored, so an empty list
     * gives false.
     */
    fun isAnyVideoReady(): Boolean? {
        return if (items != null) {
            items.any { it.generateAssetBean?.isStatusInGroupC == true }
        } else {
            generateAssetBean?.isStatusInGroupC
        }
    }

    override fun toString(): String {
        return "FeedItemBean(id=$id, createTime=$createTime, generateAssetBean=$generateAssetBean, items=$items, cardType=$cardType, like=$like, author=$author, publish=$publish)"
    }
}
