package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * The user's earlier reference images (files/listByScence).
 */
data class HistoryRefImages(
    @SerializedName("list")
    val list: List<SubjectCandidate>? = null,
)
