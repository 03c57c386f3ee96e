package com.pelneren.moss.mmplayer.widget

import app.engine.PlayerEngine

/** What a caller of MMPlayerDelegate.play hears of the playback it started. */
interface PlayerListener {
    /**
     * Every callback has an empty default, so an implementer overrides only the ones it needs.
     */
    fun onStateChanged(state: PlayerEngine.State) {}
    fun onSizeChanged(width: Int, height: Int) {}
    fun onError(error: String) {}
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    /** Once a play() call, at the first Ready. */
    fun onReady() {}

    /** The video played to its end (never while it loops). */
    fun onPlayEnd() {}
}
