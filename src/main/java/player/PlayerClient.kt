/*
 * Adapts a lazily built MediaPlayerImpl to PlayerEngine: engine calls are forwarded to the player,
 * and the player's state, error, size and analytics callbacks fan out to the registered listeners.
 * The Builder puts a context on the settings and starts VideoLoader before any instance exists.
 * mergedSource is read only when the player is first built, so setDecoder matters only before
 * then. prepared is set by the first Ready state and cleared by setDataSource, stop and release.
 * When the context is a LifecycleOwner and background play is off, ON_STOP pauses playback until
 * release removes the observer.
 */
package player

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.engine.PlayerEngine
import app.listener.PlayerEventListener
import app.player.MediaPlayerImpl
import app.player2.PlayerConfig
import com.pelneren.moss.mmplayer.widget.PlayerListener
import listeners.AnalyticsListener
import listeners.StateListener
import model.VideoModel
import playback.MediaPlayer
import video.loader.VideoLoader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The PlayerEngine that MMPlayerDelegate plays through (built by ClientHolder): a MediaPlayerImpl,
 * so media3, made when first used, with the cache and preloader started on the first build.
 */
class PlayerClient private constructor(
    private val context: Context,
    private val settings: PlayerConfig
) : PlayerEngine {

    class Builder {
        /**
         * The settings handed to VideoLoader.init carry the application context when there is one,
         * while the instance keeps the context as given, which decides the lifecycle hookup.
         */
        fun build(context: Context, settings: PlayerConfig): PlayerClient {
            settings.context = context.applicationContext ?: context
            // The first engine starts the shared cache and preloader; later calls are ignored.
            VideoLoader.init(settings)
            return PlayerClient(context, settings)
        }
    }

    /**
     * Copy-on-write lists let player callbacks iterate while listeners are added; addListener
     * skips duplicates and release clears both.
     */
    private val listeners = CopyOnWriteArrayList<PlayerListener>()
    private val eventListeners = CopyOnWriteArrayList<PlayerEventListener>()
    /**
     * Read once, when the player is first built; later changes through setDecoder do not reach an
     * existing player.
     */
    private var mergedSource = settings.mergedSource
    /**
     * Starts from the config and is what preload passes to VideoLoader.load; setBufferSize
     * replaces it for later preloads.
     */
    private var bufferSize = settings.getBufferSize()
    /**
     * Log sink taking priority, tag and message; while null, state and error events are not
     * logged.
     */
    private var callback: ((Int, String, String) -> Unit)? = null
    private var model: VideoModel? = null
    /**
     * True once the player reports Ready after the last setDataSource; stop and release reset it.
     */
    private var prepared = false

    // Unless the config keeps it playing in the background, playback pauses when its screen stops.
    private val backgroundPause = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_STOP) pause() }
    /**
     * Null when the context is not a LifecycleOwner or the config keeps background playback;
     * otherwise the observer is registered here at construction and removed in release.
     */
    private val screen = (context as? LifecycleOwner)?.lifecycle?.takeIf { !settings.continuePlayInBackground }
        ?.also { it.addObserver(backgroundPause) }

    /**
     * The first call that touches player, even a state read or pause, builds MediaPlayerImpl and
     * attaches the two internal listeners once.
     */
    private val player: MediaPlayer by lazy {
        MediaPlayerImpl(context, settings, mergedSource).also { mediaPlayer ->
            mediaPlayer.addStateListener(object : StateListener {
                override fun onStateChanged(state: MediaPlayer.PlaybackState) {
                    val engineState = state.toEngineState()
                    // Only Ready sets the flag; Idle or End arriving here leave it as it was.
                    if (engineState == PlayerEngine.State.Ready) prepared = true
                    callback?.invoke(Log.DEBUG, "MMPlayer", "state $engineState")
                    listeners.forEach { it.onStateChanged(engineState) }
                }

                override fun onError(error: String) {
                    callback?.invoke(Log.ERROR, "MMPlayer", "error $error")
                    listeners.forEach { it.onError(error) }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    listeners.forEach { it.onPlayWhenReadyChanged(playWhenReady, reason) }
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    listeners.forEach { it.onSizeChanged(width, height) }
                }
            })
            mediaPlayer.addAnalyticsListener(object : AnalyticsListener {
                override fun onEvent(player: MediaPlayer, event: AnalyticsListener.AnalyticsEvent) {
                    // The event is flattened to its type's string form and duration, and listeners
                    // receive this PlayerClient as the source, not the media player.
                    val engineEvent = PlayerEventListener.Event(event.type.toString(), event.durationMs)
                    eventListeners.forEach { it.onEvent(this@PlayerClient, engineEvent) }
                }
            })
        }
    }

    /** Applies the per-play options: repeat, scaling and sound. */
    fun setOptions(options: PlayerConfig) {
        player.setAutoReplay(options.loop)
        // Any scale type other than CENTER becomes CENTER_CROP.
        player.setScaleType(
            if (options.scaleType == PlayerEngine.ScaleType.CENTER) MediaPlayer.ScaleType.CENTER
            else MediaPlayer.ScaleType.CENTER_CROP
        )
        // restoreVolume runs whenever mute is off, so a later setOptions undoes an earlier mute.
        if (options.mute) player.mute() else player.restoreVolume()
    }

    /** How many bytes preload() caches ahead. */
    fun setBufferSize(size: Long) {
        bufferSize = size
    }

    /** Plays video and audio as two merged sources; takes effect while the player is not yet made. */
    fun setDecoder(merged: Boolean) {
        mergedSource = merged
    }

    fun setCallback(callback: ((Int, String, String) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Reading state builds the player if it does not exist yet.
     */
    override val state: PlayerEngine.State
        get() = player.getPlaybackState().toEngineState()

    override fun setDataSource(model: VideoModel) {
        this.model = model
        // Cleared before the new model is handed over, so isPrepared reads false until this source
        // reaches Ready.
        prepared = false
        player.setModel(model)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView) {
        player.setSurfaceView(surfaceView)
    }

    /** media3 takes the surface holder together with the view, so nothing is left to do here. */
    override fun setVideoSurfaceHolder(surfaceView: SurfaceView) {}

    override fun setVideoTextureView(textureView: TextureView) {
        player.setTextureView(textureView)
    }

    /** As with the surface holder, the texture's listener comes with the view. */
    override fun setVideoTextureHolder(textureView: TextureView) {}

    override fun addListener(listener: PlayerListener) {
        // One registration per listener, judged by equals; a second add of the same listener is
        // ignored.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun addEventListener(listener: PlayerEventListener) {
        if (!eventListeners.contains(listener)) eventListeners.add(listener)
    }

    /** Caches the start of the current source ahead of playing it. */
    override fun preload() {
        // With no data source set, preload does nothing.
        val current = model ?: return
        VideoLoader.load(current, bufferSize)
    }

    override fun prepare() {
        player.prepare()
    }

    /**
     * Reports the flag, not the player's current state.
     */
    override fun isPrepared(): Boolean = prepared

    override fun start() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun stop() {
        // After stop the engine reports unprepared until a Ready state arrives again.
        prepared = false
        player.stop()
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player.setPlayWhenReady(playWhenReady)
    }

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun getDuration(): Long = player.getDuration()

    override fun getCurrentPosition(): Long = player.getPosition()

    override fun release() {
        prepared = false
        // With the observer removed, a later ON_STOP no longer calls pause; clearing the lists
        // stops further callbacks from reaching listeners.
        screen?.removeObserver(backgroundPause)
        player.release()
        listeners.clear()
        eventListeners.clear()
    }

    /**
     * The when has no else, so adding a PlaybackState constant stops this from compiling until it
     * is mapped.
     */
    private fun MediaPlayer.PlaybackState.toEngineState(): PlayerEngine.State = when (this) {
        MediaPlayer.PlaybackState.Idle -> PlayerEngine.State.Idle
        MediaPlayer.PlaybackState.Buffering -> PlayerEngine.State.Buffering
        MediaPlayer.PlaybackState.Ready -> PlayerEngine.State.Ready
        MediaPlayer.PlaybackState.End -> PlayerEngine.State.End
    }
}
