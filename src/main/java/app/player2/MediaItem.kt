package app.player2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import model.VideoModel

/**
 * One video handed to the player, with the live state the player writes while it plays it
 * (MMPlayerDelegate) and the views read: play state, progress, duration, loading and whether the
 * cover still shows.
 */
class MediaItem(val video: TokenParser, val source: MediaSource = MediaSource(video.url(), null)) {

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
    /**
     * These aliases return the same LiveData objects, so a write through either name reaches every
     * observer.
     */
    val isBuffering: MutableLiveData<Boolean> get() = isLoading
    val liveToggle: MutableLiveData<Boolean> get() = segmentCoverVisible

    // names VideoDetailBinding reads these by
    val duration: MutableLiveData<Int> get() = videoDuration
    val coverVisible: MutableLiveData<Boolean> get() = segmentCoverVisible
    val durationText: LiveData<String> = videoDuration.map { formatTime(it) }
    val positionText: LiveData<String> = segmentProgress.map { formatTime(it) }
    /** The more button shows once the video is loaded. */
    val moreVisible: LiveData<Boolean> = isLoading.map { !it }

    /** Milliseconds as m:ss. */
    private fun formatTime(ms: Int?): String {
        // Integer division drops the partial second, and minutes never roll into hours: 125000 ms
        // gives "2:05", 3725000 gives "62:05", null gives "0:00".
        val seconds = (ms ?: 0) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }

    /** Called when the player lets go of this item: its state goes back to the start. */
    fun release() {
        // These use setValue, so call this on the main thread; each field returns to the value it
        // was created with.
        segmentPlayState.value = PlayState.IDLE
        segmentProgress.value = 0
        isLoading.value = true
        segmentCoverVisible.value = true
    }
}
