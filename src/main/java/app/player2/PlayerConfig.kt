package app.player2

import android.content.Context
import android.util.Log
import app.engine.PlayerEngine

/**
 * How the player is set up. The cache fields (context, cacheSize, threadCount, bufferSize) are read
 * once when the preloader and the cache start (VideoLoader.init); the play fields (autoPlay, loop,
 * startPosition, keepScreenOn, preload, scaleType) by MMPlayerDelegate on every play;
 * continuePlayInBackground by PlayerClient when it is built.
 */
class PlayerConfig(
    val autoPlay: Boolean = true,
    val loop: Boolean = false,
    val startPosition: Long = 0L,
    val keepScreenOn: Boolean = false,
    val preload: Boolean = false,
    val scaleType: PlayerEngine.ScaleType = PlayerEngine.ScaleType.CENTER_CROP,
    val continuePlayInBackground: Boolean = false,
    val mute: Boolean = false,
    val cacheSize: Long = 512L * 1024 * 1024,
    val threadCount: Int = 2,
    private val bufferSize: Long = 512000L,
    val mergedSource: Boolean = false,
    private val logger: ((level: Int, tag: String, message: String) -> Unit)? = null
) {
    /** Set before the cache starts; the app context, since the cache outlives any screen. */
    lateinit var context: Context

    /**
     * Sends a line to the supplied logger, or to logcat when none was given; never to both.
     */
    fun log(level: Int, tag: String, message: String) {
        logger?.invoke(level, tag, message) ?: Log.println(level, tag, message)
    }

    /** What an engine is built with: this config. */
    fun getSettings(): PlayerConfig = this

    /** What each play applies to the engine: this config. */
    fun getOptions(): PlayerConfig = this

    /**
     * Read once when the cache starts (see the class comment), so a later config does not change a
     * running cache.
     */
    fun getBufferSize(): Long = bufferSize

    /** Whether video and audio come as two sources played together; null when they don't. */
    fun getDecoder(): Boolean? = mergedSource.takeIf { it }

    /**
     * Null when no logger was given; log then falls back to logcat.
     */
    fun getCallback(): ((level: Int, tag: String, message: String) -> Unit)? = logger
}
