/*
 * Gson request naming an image by URL, scene, file id or character-library entry, with the create
 * type written through CreateTypeAdapter.
 */
package creator.panel.bean

import app.create.CreateType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter

/**
 * Some property names differ from their JSON keys: fileId maps to id, isFromCharacterLib to
 * fromCharacterLib, and characterId to characterID.
 */
data class OptImageReq(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("scene") val scene: String? = null,
    @JsonAdapter(CreateTypeAdapter::class)
    @SerializedName("type") val type: CreateType,
    @SerializedName("id") val fileId: String? = null,
    @SerializedName("fromCharacterLib") val isFromCharacterLib: Boolean = false,
    @SerializedName("characterID") val characterId: String? = null,
)
