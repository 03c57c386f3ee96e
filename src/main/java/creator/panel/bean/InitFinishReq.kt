/*
 * Gson request body pairing a CreateType, serialized by CreateTypeAdapter, with a showCustomPanel
 * flag.
 */
package creator.panel.bean

import app.create.CreateType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter

/**
 * showCustomPanel defaults to false, while type has no default, so every caller must supply one.
 */
data class InitFinishReq(
    @SerializedName("showCustomPanel") val showCustomPanel: Boolean = false,
    @JsonAdapter(CreateTypeAdapter::class)
    @SerializedName("type") val type: CreateType
)
