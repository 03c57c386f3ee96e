/*
 * One video count entry parsed by Gson, where every field is nullable and defaults to null.
 */
package account

import com.google.gson.annotations.SerializedName

data class VideoCountBean (
        @SerializedName("type")
        val type: Long? = null,
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("count")
        val count: Long? = null
)
