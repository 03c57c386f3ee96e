package model

import android.net.Uri

/**
 * One video as the player and the preloader see it: where it is read from (uri, with altUri as a
 * separate audio track when there is one) and its length once known. Preload tasks are keyed by id.
 */
data class VideoModel(
    val uri: Uri,
    val altUri: Uri? = null,
    val durationMs: Long = 0L,
    val id: Long = uri.toString().hashCode().toLong()
)
