package com.pelneren.moss.mmplayer.widget

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.widget.ImageView
import app.player2.MediaItem
import app.player2.PlayerState
import app.player2.PlayerViewConfig
import app.player2.SurfaceType

/**
 * Contract for a view that hosts video output on either a SurfaceView or a TextureView, plus a
 * cover image and listener hooks.
 */
interface PlayerView {

    fun reset()

    fun attach(mediaItem: MediaItem, config: PlayerViewConfig)

    val surfaceView: SurfaceView?
        get() = null

    val textureView: TextureView?
        get() = null

    val coverView: ImageView?

    fun getSurfaceContext() : Context = if (surfaceType == SurfaceType.SurfaceView) surfaceView!!.context else textureView!!.context

    /**
     * The SurfaceView wins whenever one is returned; only when it is null is TextureView reported,
     * so getSurfaceContext then needs a non-null TextureView.
     */
    val surfaceType: SurfaceType
        get() = if (surfaceView != null) SurfaceType.SurfaceView else SurfaceType.TextureView

    val listeners: MutableList<PlayerListener>

    fun addListener(listener: PlayerListener) {
        // Adding the same listener twice is a no-op, so each callback fires once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }


    fun setStateCallback(callback: StateCallback)

    fun interface StateCallback {
        fun onStateChange(state: PlayerState)
    }

    interface PlayerListener {
        fun onVideoSizeChanged(width: Float, height: Float) {}
        fun onPrepared() {}
        fun onLoadingChanged(isLoading: Boolean) {}
        fun onCompletion() {}
        fun onStateChanged(state: Int) {}
        fun onSeekComplete(position: Int) {}
        fun onStart() {}
        fun onStop() {}

        /** The page's player area was tapped; [playing] tells whether playback was running. */
        fun onClick(playing: Boolean) {}

        /** The user started dragging the progress slider. */
        fun onStartTrackingTouch() {}

        /** The user let go of the progress slider at [progress]. */
        fun onStopTrackingTouch(progress: Int) {}

        /** The user moved the progress slider to [progress]. */
        fun onProgressChanged(progress: Int) {}
    }
}
