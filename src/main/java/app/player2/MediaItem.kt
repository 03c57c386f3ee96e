package app.player2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import model.VideoModel

/**
 * One video handed to the player, with the live state the player writes while it plays it
 * (MMPlayerDelegate) and the views read: play state, progress, duration, loading and whether the
 * cover still shows.
 */
class MediaItem(val video: TokenParser) {

    /** The source the engine plays. */
    val playInfo: VideoModel = VideoModel(uri = Uri.parse(video.url()))

    val segmentPlayState = MutableLiveData(PlayState.IDLE)

    /** Position in milliseconds. */
    val segmentProgress = MutableLiveData(0)

    /** Length in milliseconds, once the player is ready. */
    val videoDuration = MutableLiveData(0)

    val isLoading = MutableLiveData(true)

    val segmentCoverVisible = MutableLiveData(true)

    // names the detail page reads these by
    val progress: TokenParser get() = video
    val isBuffering: MutableLiveData<Boolean> get() = isLoading
    val liveToggle: MutableLiveData<Boolean> get() = segmentCoverVisible

    /** Called when the player lets go of this item: its state goes back to the start. */
    fun release() {
        segmentPlayState.value = PlayState.IDLE
        segmentProgress.value = 0
        isLoading.value = true
        segmentCoverVisible.value = true
    }
}
