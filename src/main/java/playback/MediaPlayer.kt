/*
 * PlayerClient forwards engine calls to this interface one to one and turns its state and
 * analytics callbacks into engine events. The nested enums are what PlayerClient translates to and
 * from PlayerEngine's types.
 */
package playback

import android.view.SurfaceView
import android.view.TextureView
import listeners.AnalyticsListener
import listeners.StateListener
import model.VideoModel

/** A video player over one media source (app.player.MediaPlayerImpl plays through media3). */
interface MediaPlayer {

    /**
     * PlayerClient maps each of these four states one to one onto PlayerEngine.State.
     */
    enum class PlaybackState { Idle, Buffering, Ready, End }

    enum class ScaleType { CENTER, CENTER_CROP }

    fun setModel(model: VideoModel)
    fun setSurfaceView(surfaceView: SurfaceView)
    fun clearSurfaceView(surfaceView: SurfaceView)
    fun setTextureView(textureView: TextureView)
    fun clearTextureView(textureView: TextureView)
    fun setScaleType(scaleType: ScaleType)
    fun setAutoReplay(autoReplay: Boolean)
    fun setPauseAtEndOfMediaItems(pauseAtEnd: Boolean)
    fun mute()
    /**
     * Undoes mute; PlayerClient calls one or the other each time options are applied.
     */
    fun restoreVolume()
    fun addStateListener(listener: StateListener)
    fun addAnalyticsListener(analyticsListener: AnalyticsListener)
    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(position: Long)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun getPlayWhenReady(): Boolean
    fun isPlaying(): Boolean
    fun getPlaybackState(): PlaybackState
    fun getPosition(): Long
    fun getDuration(): Long
    fun getVideoSize(): Pair<Int, Int>
}
