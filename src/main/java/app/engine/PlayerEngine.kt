package app.engine

import android.view.SurfaceView
import android.view.TextureView
import app.listener.PlayerEventListener
import com.pelneren.moss.mmplayer.widget.PlayerListener
import model.VideoModel

/**
 * The video player that MMPlayerDelegate drives: one data source at a time shown on a SurfaceView
 * or a TextureView, reporting its state to PlayerListeners.
 */
interface PlayerEngine {

    enum class State { Idle, Buffering, Ready, End }

    enum class ScaleType { CENTER, CENTER_CROP }

    /**
     * Changes of this state reach the PlayerListeners added through addListener.
     */
    val state: State

    /**
     * Only one data source is held at a time, and setting another replaces it.
     */
    fun setDataSource(model: VideoModel)

    fun setVideoSurfaceView(surfaceView: SurfaceView)

    fun setVideoSurfaceHolder(surfaceView: SurfaceView)

    fun setVideoTextureView(textureView: TextureView)

    fun setVideoTextureHolder(textureView: TextureView)

    fun addListener(listener: PlayerListener)

    fun addEventListener(listener: PlayerEventListener)

    fun preload()

    fun prepare()

    fun isPrepared(): Boolean

    fun start()

    fun pause()

    fun stop()

    fun seekTo(position: Long)

    fun setPlayWhenReady(playWhenReady: Boolean)

    fun isPlaying(): Boolean

    fun getDuration(): Long

    fun getCurrentPosition(): Long

    fun release()
}
