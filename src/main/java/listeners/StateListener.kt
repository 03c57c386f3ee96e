package listeners

import androidx.media3.common.Player
import model.VideoModel
import playback.MediaPlayer

/** State changes of a MediaPlayer, as its media3 listener reports them. */
interface StateListener {
    /**
     * Every method has an empty default, so a listener overrides only what it needs.
     */
    fun onStateChanged(state: MediaPlayer.PlaybackState) {}
    fun onError(error: String) {}
    /**
     * reason is media3's play-when-ready change reason code.
     */
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    /** The current model started again (repeat). */
    fun onModelChanged(model: VideoModel) {}
}
