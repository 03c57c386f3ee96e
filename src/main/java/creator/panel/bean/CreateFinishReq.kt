/*
 * Gson request body holding only the create type, written through CreateTypeAdapter rather than
 * Gson's default mapping.
 */
package creator.panel.bean

import app.create.CreateType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter

data class CreateFinishReq(
    @JsonAdapter(CreateTypeAdapter::class)
    @SerializedName("type")
    val type: CreateType
)
