/*
 * Adapts a Media3 ExoPlayer to the app's MediaPlayer interface, turning the player's integer
 * states, repeat and scaling modes into the interface's enums and flags. setModel builds the media
 * source, and network URIs read through MediaCacheManager's cache factory, so
 * MediaCacheManager.init must already have run. With useMergedSource an optional second URI is
 * merged in as another source. State changes reach StateListener through the nested
 * PlayerEventListener, while addAnalyticsListener times load and decoder events from the latest
 * load start. Once release has run, the ExoPlayer cannot be used again.
 */
package app.player

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import listeners.AnalyticsListener
import listeners.StateListener
import playback.MediaPlayer
import app.player2.PlayerConfig
import androidx.media3.exoplayer.analytics.AnalyticsListener as ExoAnalyticsListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.VideoSize
import model.VideoModel
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import video.loader.VideoLoader

class MediaPlayerImpl(
    val context: Context, val config: PlayerConfig, private val useMergedSource: Boolean = false
) : MediaPlayer {

    /**
     * Built once in init and owned here; the overrides delegate to it.
     */
    private val player: ExoPlayer
    /**
     * Kept so PlayerEventListener can announce it again when repeat restarts the item.
     */
    private var currentModel: VideoModel? = null
    /**
     * Buffer targets in ms: at least 3 s and at most 50 s buffered, start playback after 1 s,
     * resume after a rebuffer at 2 s. It must be declared above init, which reads it; reassigning
     * it later does not reach the built player.
     */
    var loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(3000, 50000, 1000, 2000)
        .build()
    /**
     * -1 means no volume is saved; mute stores the prior volume and restoreVolume puts it back.
     */
    private var savedVolume: Float = -1f

    init {
        // Decoder fallback lets a renderer try another decoder when the first one fails to
        // initialize.
        player = ExoPlayer.Builder(context, DefaultRenderersFactory(context).apply { setEnableDecoderFallback(true) }).apply {
            setLoadControl(loadControl)
        }.build()
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    /**
     * Any state outside 1 to 4 falls back to Idle.
     */
    override fun getPlaybackState(): MediaPlayer.PlaybackState {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        return when (player.playbackState) {
            1 -> MediaPlayer.PlaybackState.Idle
            3 -> MediaPlayer.PlaybackState.Ready
            2 -> MediaPlayer.PlaybackState.Buffering
            4 -> MediaPlayer.PlaybackState.End
            else -> MediaPlayer.PlaybackState.Idle
        }
    }

    override fun setScaleType(scaleType: MediaPlayer.ScaleType) {
        // 1 scale to fit, 2 scale to fit with cropping
        when (scaleType) {
            MediaPlayer.ScaleType.CENTER -> player.setVideoScalingMode(1)
            MediaPlayer.ScaleType.CENTER_CROP -> player.setVideoScalingMode(2)
        }
    }

    override fun setSurfaceView(surfaceView: SurfaceView) {
        player.setVideoSurfaceView(surfaceView)
    }

    override fun clearSurfaceView(surfaceView: SurfaceView) {
        player.clearVideoSurfaceView(surfaceView)
    }

    override fun restoreVolume() {
        // Does nothing unless mute ran since the last restore, and resets the marker so a second
        // call is a no-op.
        if (savedVolume != -1f) {
            player.setVolume(savedVolume)
            savedVolume = -1f
        }
    }

    /**
     * The cache-backed factory is DefaultDataSource's upstream, so http(s) reads go through the
     * shared cache while local and asset URIs are opened directly.
     */
    override fun setModel(model: VideoModel) {
        currentModel = model
        val dataSourceFactory = DefaultDataSource.Factory(context, MediaCacheManager.cacheDataSourceFactory)
        // Default path: one source from model.uri, and the audio attributes stay untouched.
        if (!useMergedSource) {
            val mediaSource = buildMediaSource(dataSourceFactory, model.uri)
            player.setMediaSource(mediaSource)
        } else {
            // Audio attributes with audio focus handling enabled
            player.setAudioAttributes(AudioAttributes.Builder().setContentType(2).setUsage(1).build(), true)
            // Merged path: MergingMediaSource plays the tracks of model.uri and model.altUri side
            // by side; without altUri the first source is used alone.
            val mediaSourceVideo = buildMediaSource(dataSourceFactory, model.uri)
            val mediaSourceAudio = model.altUri?.let {
                buildMediaSource(dataSourceFactory, it)
            }
            val mediaSource = if (mediaSourceAudio != null) {
                MergingMediaSource(
                    mediaSourceVideo,
                    mediaSourceAudio
                )
            } else {
                mediaSourceVideo
            }
            player.setMediaSource(mediaSource)
        }
        VideoLoader.onModelSet(model)
    }

    override fun setTextureView(textureView: TextureView) {
        player.setVideoTextureView(textureView)
    }

    override fun setAutoReplay(autoReplay: Boolean) {
        // 1 repeat one, 0 repeat off
        if (autoReplay) {
            player.setRepeatMode(1)
        } else {
            player.setRepeatMode(0)
        }
    }

    override fun mute() {
        // The volume before muting is saved so that restoreVolume can bring it back.
        savedVolume = player.volume
        player.setVolume(0f)
    }

    override fun getPlayWhenReady(): Boolean = player.playWhenReady

    override fun getPosition(): Long = player.getCurrentPosition()

    override fun addStateListener(listener: StateListener) {
        // Each call registers one more wrapper, and this class has no call that removes them.
        player.addListener(PlayerEventListener(listener, this))
    }

    override fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        player.addAnalyticsListener(object : ExoAnalyticsListener {

            // Set at registration and reset on every EVENT_LOAD_STARTED, so each duration runs
            // from the latest load start: a load start at 10000 ms and a first frame at 10450 ms
            // gives 450.
            var loadStartTime = SystemClock.elapsedRealtime()

            @SuppressLint("SwitchIntDef")
            override fun onEvents(player: Player, events: ExoAnalyticsListener.Events) {
                // First pass only logs each event flag with its buffered duration and playback
                // position.
                if (events.size() > 0) {
                    for (i in 0 until events.size()) {
                        val existEvent = events.getEventTime(events.get(i))
                        config.log(
                            Log.DEBUG, "MMPlayer", "onEvents " + "flag:${events.get(i)}" +
                                    " ${existEvent.totalBufferedDurationMs}" + " ${existEvent.eventPlaybackPositionMs}"
                        )
                    }
                }
                // Last path segment of the current item's URI, used only in log lines; null when
                // no item is set.
                val videoId = this@MediaPlayerImpl.player.currentMediaItem?.localConfiguration?.uri?.lastPathSegment
                if (events.size() > 0) {
                    for (i in 0 until events.size()) {
                        // Second pass forwards selected events; flags not listed here are ignored.
                        when (events.get(i)) {
                            // EVENT_RENDERED_FIRST_FRAME
                            26 -> {
                                val reportTime = SystemClock.elapsedRealtime() - loadStartTime
                                config.log(
                                    Log.DEBUG,
                                    "MMPlayer",
                                    "videoId: $videoId onEvents EVENT_RENDERED_FIRST_FRAME" + " duration:$reportTime"
                                )
                                analyticsListener.onEvent(
                                    this@MediaPlayerImpl,
                                    AnalyticsListener.AnalyticsEvent(AnalyticsListener.EventType.renderedFirstFrame(), reportTime)
                                )
                            }
                            // EVENT_LOAD_STARTED
                            1000 -> {
                                // Resets the timing origin; this event is reported without a
                                // duration.
                                loadStartTime = SystemClock.elapsedRealtime()
                                config.log(
                                    Log.DEBUG, "MMPlayer", "videoId: $videoId onEvents EVENT_LOAD_STARTED"
                                )

                                analyticsListener.onEvent(
                                    this@MediaPlayerImpl,
                                    AnalyticsListener.AnalyticsEvent(AnalyticsListener.EventType.loadStarted())
                                )
                            }
                            // EVENT_AUDIO_DECODER_INITIALIZED
                            1008 -> {
                                val reportTime = SystemClock.elapsedRealtime() - loadStartTime
                                config.log(
                                    Log.DEBUG,
                                    "MMPlayer",
                                    "videoId: $videoId onEvents EVENT_AUDIO_DECODER_INITIALIZED" + " duration:$reportTime"
                                )
                                analyticsListener.onEvent(
                                    this@MediaPlayerImpl, AnalyticsListener.AnalyticsEvent(
                                        AnalyticsListener.EventType.audioDecoderInitialized(), reportTime
                                    )
                                )
                            }
                            // EVENT_PLAYER_RELEASED
                            1028 -> {
                                // Also measured from the last load start, however long ago that
                                // was.
                                val reportTime = SystemClock.elapsedRealtime() - loadStartTime
                                config.log(
                                    Log.DEBUG, "MMPlayer", "videoId: $videoId onEvents EVENT_PLAYER_RELEASED"
                                )
                                analyticsListener.onEvent(
                                    this@MediaPlayerImpl, AnalyticsListener.AnalyticsEvent(
                                        AnalyticsListener.EventType.playerReleased(), reportTime
                                    )
                                )
                            }
                            // EVENT_VIDEO_ENABLED
                            1015 -> {
                                // Only logged; no analytics event is sent for this one.
                                val reportTime = SystemClock.elapsedRealtime() - loadStartTime
                                config.log(
                                    Log.DEBUG,
                                    "MMPlayer",
                                    "videoId: $videoId onEvents EVENT_VIDEO_ENABLED" + " duration:$reportTime"
                                )
                            }
                            // EVENT_VIDEO_DECODER_INITIALIZED
                            1016 -> {
                                val reportTime = SystemClock.elapsedRealtime() - loadStartTime
                                config.log(
                                    Log.DEBUG,
                                    "MMPlayer",
                                    "videoId: $videoId onEvents EVENT_VIDEO_DECODER_INITIALIZED" + " duration:$reportTime"
                                )
                                analyticsListener.onEvent(
                                    this@MediaPlayerImpl, AnalyticsListener.AnalyticsEvent(
                                        AnalyticsListener.EventType.videoDecoderInitialized(), reportTime
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    override fun clearTextureView(textureView: TextureView) {
        player.clearVideoTextureView(textureView)
    }

    override fun release() {
        // After this the ExoPlayer cannot be reused, so a new MediaPlayerImpl is needed.
        player.release()
    }

    private fun buildMediaSource(dataSourceFactory: DataSource.Factory, uri: Uri): MediaSource {
        return if (uri.scheme?.startsWith("http") == true) {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        } else {
            DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(uri))
        }
    }

    /**
     * Returns (width, height); both are 0 until the player knows the video size.
     */
    override fun getVideoSize(): Pair<Int, Int> {
        return player.videoSize.width to player.videoSize.height
    }

    /**
     * C.TIME_UNSET while the duration is still unknown.
     */
    override fun getDuration(): Long = player.getDuration()

    override fun prepare() {
        player.prepare()
    }

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun setPauseAtEndOfMediaItems(pauseAtEnd: Boolean) {
        player.pauseAtEndOfMediaItems = pauseAtEnd
    }

    override fun stop() {
        player.stop()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    /**
     * Bridges ExoPlayer callbacks to the app's StateListener, and reads the owning player's
     * private currentModel, player and config through the instance it is given.
     */
    class PlayerEventListener(private val listener: StateListener, private val mediaPlayer: MediaPlayerImpl) :
        Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // Only the exception's string form is passed on.
            listener.onError(error.toString())
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            listener.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            listener.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            listener.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // 0: the media item was repeated
            if (reason == 0) {
                // With repeat-one on, each loop sends the current model again; it returns quietly
                // if setModel was never called.
                val currentModel = mediaPlayer.currentModel ?: return
                listener.onModelChanged(currentModel)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // States outside 1 to 4 are not forwarded, though they are still logged below.
            when (playbackState) {
                1 -> listener.onStateChanged(MediaPlayer.PlaybackState.Idle)
                2 -> listener.onStateChanged(MediaPlayer.PlaybackState.Buffering)
                3 -> listener.onStateChanged(MediaPlayer.PlaybackState.Ready)
                4 -> listener.onStateChanged(MediaPlayer.PlaybackState.End)
            }
            val videoId = mediaPlayer.player.currentMediaItem?.localConfiguration?.uri?.lastPathSegment
            mediaPlayer.config.log(
                Log.DEBUG, "MMPlayer", "videoId: $videoId onPlaybackStateChanged $playbackState"
            )
        }
    }
}
