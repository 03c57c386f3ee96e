/*
 * Plays one audio clip at a time from a URL through a single lazily built ExoPlayer and reports
 * LOADING, START and STOP to registered listeners. play, pause, resume and stop hand their work to
 * ResourceUtils.runOnMainThread, and play stops any current clip, sending STOP, before preparing
 * the new one. currentData is the shared state: preparePlayback sets it, and stopAndClear clears
 * it on an explicit stop, at the end of a clip and on player errors. Audio focus is requested with
 * each START and abandoned with each STOP. The LifecycleOwner extensions tie stopping, pause and
 * resume, or listener removal to a lifecycle.
 */
package app.audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.audio.model.AudioData
import app.audio.model.PlaybackState
import app.AppHolder
import app.log.Logger
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

@Suppress("UNUSED")
object FastAudioPlayer {

    private const val TAG = "FastAudioPlayer"
    /**
     * notifyListeners walks this list in registration order, and both add methods skip a listener
     * that is already present.
     */
    private val listeners: MutableList<PlayerListener> = mutableListOf()
    /**
     * The player is first accessed during init, when the second listener is attached, so it is
     * built then. Both listeners act on STATE_ENDED, and whichever runs first clears currentData,
     * so the other one's null check keeps a second STOP from going out.
     */
    private val player by lazy {
        ExoPlayer.Builder(AppHolder.get().application).build().apply {
            // START goes out when the prepared clip begins playing; a clip that ends stops.
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // This also fires after every pause and resume, so a resumed clip sends
                    // another START and requests audio focus again.
                    if (isPlaying && currentData != null) startPlayback()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED && currentData != null) stopAndClear()
                }
            })
        }
    }

    private val dataSourceFactory: DataSource.Factory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createDataSourceFactory()
    }

    private val mediaSourceFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createMediaSourceFactory()
    }

    interface PlayerListener {
        fun onLoading(data: AudioData?) { }
        fun onStart(data: AudioData?) { }
        fun onStop(data: AudioData?, force: Boolean) { }
    }

    /**
     * 当前播放的音频数据
     */
    var currentData: AudioData? = null
        /**
         * Only preparePlayback sets this and only stopAndClear clears it. The player listeners
         * treat a non-null value as meaning that a clip is owned.
         */
        private set

    @Synchronized
    fun play(data: AudioData) {
        // An empty URL is rejected before anything is posted, so listeners hear nothing and any
        // current clip keeps playing.
        if (data.url.isEmpty()) {
            Logger.logDebug(TAG) { "playMedia data invalid, data = $data" }
            return
        }
        ResourceUtils.runOnMainThread {
            // Checking currentData as well catches a clip that is loading or paused but not
            // playing. stop() moves the player to IDLE, and no listener clears on IDLE, so
            // stopAndClear is called here to send STOP for the old clip.
            if (player.isPlaying || currentData != null) {
                player.stop()
                // This must come before preparePlayback. Run the other way round, it would null
                // the new clip and send STOP for it instead.
                stopAndClear()
            }
            // 走到这里时候 stop 回调已经完成
            preparePlayback(data)
        }
    }

    fun LifecycleOwner.bindStopOnPause() {
        // Each call adds a fresh observer, so binding twice stops twice on one ON_PAUSE. The
        // second stop finds the player IDLE and sends nothing.
        lifecycle.addObserver(PauseStopObserver())
    }

    fun LifecycleOwner.bindPlayOnResume() {
        // Pausing keeps currentData, so ON_RESUME continues the same clip and sends START again.
        lifecycle.addObserver(PauseResumeObserver())
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun resumePlayback() {
        ResourceUtils.runOnMainThread {
            resumeInternal()
        }
    }

    @Synchronized
    fun stopPlayback() {
        ResourceUtils.runOnMainThread {
            stopInternal()
        }
    }

    /**
     * 监听音频播放状态回调
     */
    fun addListener(listener: PlayerListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun LifecycleOwner.addListenerWithLifecycle(
        listener: PlayerListener
    ) {
        // A listener that is already registered returns early, so no destroy observer is added for
        // it and it stays until removeListener is called.
        if (listeners.contains(listener)) return
        listeners.add(listener)
        lifecycle.addObserver(
            ListenerLifecycleObserver(listener, this)
        )
    }

    fun getAudioSessionId(): Int = player.audioSessionId

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * Every listener receives currentData as it stands at the moment of the call.
     */
    private fun notifyListeners(state: PlaybackState, force: Boolean = false) {
        listeners.forEach { listener ->
            when {
                state == PlaybackState.START -> listener.onStart(currentData)
                state == PlaybackState.STOP -> listener.onStop(currentData, force)
                state == PlaybackState.LOADING -> listener.onLoading(currentData)
            }
        }
    }

    private fun stopAndClear() {
        // Focus is abandoned and STOP is sent while currentData still holds the clip, so listeners
        // see what stopped. It is cleared last.
        AudioFocusManager.abandonAudioFocus2()
        notifyListeners(PlaybackState.STOP)
        currentData = null
    }

    private fun startPlayback() {
        AudioFocusManager.requestAudioFocus2()
        notifyListeners(PlaybackState.START)
    }

    @Synchronized
    fun pausePlayback() {
        ResourceUtils.runOnMainThread {
            pauseInternal()
        }
    }

    private fun pauseInternal() {
        // Pausing an IDLE player is skipped. pause keeps the prepared clip, so a later play()
        // resumes it.
        if (player.playbackState != Player.STATE_IDLE) {
            player.pause()
        }
    }

    private fun preparePlayback(data: AudioData): ExoPlayer {
        currentData = data
        notifyListeners(PlaybackState.LOADING)
        // DefaultDataSource chooses its reader from the URI scheme, so data.url can be a local or
        // a network URI.
        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(data.url))
        player.setMediaSource(mediaSource)
        player.prepare()
        // Playback begins once the player is ready, and the resulting isPlaying change sends
        // START.
        player.playWhenReady = true
        return player
    }

    private fun resumeInternal() {
        // With no clip prepared, play() only sets playWhenReady, so nothing starts and no START is
        // sent.
        player.play()
    }

    private fun stopInternal() {
        // The IDLE check makes repeated stops harmless: after stop() the player is IDLE, so a
        // second call sends no STOP.
        if (player.playbackState != Player.STATE_IDLE) {
            player.stop()
            stopAndClear()
        }
    }

    private fun createDataSourceFactory(): DefaultDataSource.Factory {
        return DefaultDataSource.Factory(AppHolder.get().application)
    }

    private fun createMediaSourceFactory(): ProgressiveMediaSource.Factory {
        return ProgressiveMediaSource.Factory(dataSourceFactory)
    }

    private class PauseStopObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                stopPlayback()
            }
        }
    }

    private class PauseResumeObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                pausePlayback()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                resumePlayback()
            }
        }
    }

    private class ListenerLifecycleObserver(
        private val listener: PlayerListener,
        private val owner: LifecycleOwner
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // On destroy the listener is dropped and the observer detaches itself from the owner's
            // lifecycle.
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        }
    }

    init {
        // START comes from onIsPlayingChanged. ENDED and errors both clear the clip, so listeners
        // see a STOP for every failure as well as every finish.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Logger.logDebug(TAG) { "STATE_IDLE data = $currentData" }
                    }
                    Player.STATE_BUFFERING -> {
                        Logger.logDebug(TAG) { "STATE_BUFFERING data = $currentData" }
                    }
                    Player.STATE_READY -> {
                        Logger.logDebug(TAG) { "STATE_READY data = $currentData" }
                        // START is sent once playback actually begins, from onIsPlayingChanged.
                    }
                    Player.STATE_ENDED -> {
                        Logger.logDebug(TAG) { "STATE_ENDED data = $currentData" }
                        if (currentData != null) stopAndClear()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Logger.logDebug(TAG) { "onPlayerError, data = $currentData, err = $error" }
                stopAndClear()
            }
        })
    }
}
