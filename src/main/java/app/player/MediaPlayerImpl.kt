package app.player

import F4.Q_2
import F4.b0_2
import F4.i0_2
import F4.p_2
import V4.D_2
import V4.r_2
import X3.B_2
import X3.O1_2
import X3.S1_2
import X3.e1_2
import X3.u_2
import X3.w_2
import listeners.AnalyticsListener
import listeners.StateListener
import playback.MediaPlayer
import configuration.PlayerConfig
import Y3.b_2
import Z3.e_2
import a5.C_2
import videomodel.RefreshView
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

    private val player: B_2
    private var currentModel: RefreshView? = null
    /**
     * Buffer thresholds in milliseconds: 3000 min, 50000 max, 1000 before playback starts, 2000
     * after a rebuffer.
     */
    var loadControl = u_2.a_2()
        .d(3000, 50000, 1000, 2000)
        .a()
    /**
     * -1 marks no saved volume; restoreVolume only acts after mute has stored one.
     */
    private var savedVolume: Float = -1f

    init {
        player = B_2.c_2(context, w_2(context).apply { q(true) }).apply {
            d0(loadControl)
        }.w()
    }

    override fun seekTo(position: Long) {
        player.K(position)
    }

    override fun getPlaybackState(): MediaPlayer.PlaybackState {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        return when (player.V1()) {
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
            MediaPlayer.ScaleType.CENTER -> player.f(1)
            MediaPlayer.ScaleType.CENTER_CROP -> player.f(2)
        }
    }

    override fun setSurfaceView(surfaceView: SurfaceView) {
        player.t(surfaceView)
    }

    override fun clearSurfaceView(surfaceView: SurfaceView) {
        player.N(surfaceView)
    }

    /**
     * Resets the marker so a second call does nothing until mute runs again.
     */
    override fun restoreVolume() {
        if (savedVolume != -1f) {
            player.l(savedVolume)
            savedVolume = -1f
        }
    }

    override fun setModel(model: RefreshView) {
        currentModel = model
        // Every source reads through the shared cache factory, so MediaCacheManager.init must have
        // run before this.
        val dataSourceFactory = D_2.a_2(context, MediaCacheManager.cacheDataSourceFactory)
        if (!useMergedSource) {
            val mediaSource = buildMediaSource(dataSourceFactory, model.uri)
            player.u0(mediaSource)
        } else {
            // Audio attributes with audio focus handling enabled
            player.M(e_2.e_3().c(2).f(1).a(), true)
            val mediaSourceVideo = buildMediaSource(dataSourceFactory, model.uri)
            // altUri is played alongside uri as a separate track; without it only the uri source
            // is used.
            val mediaSourceAudio = model.altUri?.let {
                buildMediaSource(dataSourceFactory, it)
            }
            val mediaSource = if (mediaSourceAudio != null) {
                // Merges both sources so video and audio tracks play together as one item.
                b0_2(
                    mediaSourceVideo,
                    mediaSourceAudio
                )
            } else {
                mediaSourceVideo
            }
            player.u0(mediaSource)
        }
        // Tells the loader which model is now current so it can act on the change.
        VideoLoader.onModelSet(model)
    }

    override fun setTextureView(textureView: TextureView) {
        player.H(textureView)
    }

    override fun setAutoReplay(autoReplay: Boolean) {
        // 1 repeat one, 0 repeat off
        if (autoReplay) {
            player.c2(1)
        } else {
            player.c2(0)
        }
    }

    override fun mute() {
        // Stores the current volume so restoreVolume can bring it back; calling mute twice stores
        // 0 over the real level.
        savedVolume = player.I()
        player.l(0f)
    }

    override fun getPlayWhenReady(): Boolean = player.m1()

    override fun getPosition(): Long = player.getCurrentPosition()

    override fun addStateListener(listener: StateListener) {
        // Each call registers a new wrapper, so adding the same listener twice reports every event
        // twice.
        player.C1(PlayerEventListener(listener, this))
    }

    override fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        player.q0(object : b_2 {

            // Set when the listener is created and reset on every load start; the durations below
            // are measured from the latest load start.
            var loadStartTime = SystemClock.elapsedRealtime()

            @SuppressLint("SwitchIntDef")
            override fun n(player: S1_2, events: b_2.c_2) {
                // First pass only logs each event; the second pass handles them, so log lines come
                // before any callbacks for the same batch.
                if (events.e() > 0) {
                    for (i in 0 until events.e()) {
                        val existEvent = events.d(events.c(i))
                        config.log(
                            Log.DEBUG, "MMPlayer", "onEvents " + "flag:${events.c(i)}" +
                                    " ${existEvent.j}" + " ${existEvent.e}"
                        )
                    }
                }
                // Last path segment of the current item's uri is used as a log id; null when no
                // item is set.
                val videoId = this@MediaPlayerImpl.player.a0()?.c?.a?.lastPathSegment
                if (events.e() > 0) {
                    for (i in 0 until events.e()) {
                        when (events.c(i)) {
                            // EVENT_RENDERED_FIRST_FRAME
                            26 -> {
                                // Example: load started at 10000 ms, first frame at 10450 ms, so
                                // 450 ms is reported.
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
                                // Restarts the clock, so each later duration covers only the
                                // newest load.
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
        player.C(textureView)
    }

    override fun release() {
        player.a()
    }

    private fun buildMediaSource(dataSourceFactory: r_2.a_2, uri: Uri): Q_2 {
        // Matches both http and https; any other scheme, or none, uses the second factory.
        return if (uri.scheme?.startsWith("http") == true) {
            i0_2.b_2(dataSourceFactory).d(e1_2.e(uri))
        } else {
            p_2(context).d(e1_2.e(uri))
        }
    }

    override fun getVideoSize(): Pair<Int, Int> {
        // Width and height of the current video; both are read from the same size call.
        return player.h().a to player.h().b
    }

    override fun getDuration(): Long = player.getDuration()

    override fun prepare() {
        player.i()
    }

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun play() {
        player.n()
    }

    override fun pause() {
        player.pause()
    }

    override fun setPauseAtEndOfMediaItems(pauseAtEnd: Boolean) {
        player.s(pauseAtEnd)
    }

    override fun stop() {
        player.stop()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player.w(playWhenReady)
    }

    class PlayerEventListener(private val listener: StateListener, private val mediaPlayer: MediaPlayerImpl) :
        S1_2.g_2 {
        override fun n0(error: O1_2) {
            listener.onError(error.toString())
        }

        override fun g(oldPosition: S1_2.k_2, newPosition: S1_2.k_2, reason: Int) {
            listener.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun x(playWhenReady: Boolean, reason: Int) {
            listener.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        override fun p(videoSize: C_2) {
            listener.onVideoSizeChanged(videoSize.a, videoSize.b)
        }

        /**
         * Other reasons are ignored, so only a repeat of the item re-reports the current model;
         * nothing happens if none was set.
         */
        override fun p0(mediaItem: e1_2?, reason: Int) {
            // 0: the media item was repeated
            if (reason == 0) {
                val currentModel = mediaPlayer.currentModel ?: return
                listener.onModelChanged(currentModel)
            }
        }

        override fun K(playbackState: Int) {
            // Unknown state values send no callback but are still logged below.
            when (playbackState) {
                1 -> listener.onStateChanged(MediaPlayer.PlaybackState.Idle)
                2 -> listener.onStateChanged(MediaPlayer.PlaybackState.Buffering)
                3 -> listener.onStateChanged(MediaPlayer.PlaybackState.Ready)
                4 -> listener.onStateChanged(MediaPlayer.PlaybackState.End)
            }
            val videoId = mediaPlayer.player.a0()?.c?.a?.lastPathSegment
            mediaPlayer.config.log(
                Log.DEBUG, "MMPlayer", "videoId: $videoId onPlaybackStateChanged $playbackState"
            )
        }
    }
}
