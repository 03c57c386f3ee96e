/*
 * Holds one app-wide audio focus request for game music and passes every focus change on to
 * registered listeners. The system reports changes to focusListener, and onFocusChange forwards
 * each one to every entry in listeners, in the order they were added. Callers register with
 * addListener, optionally tied to a lifecycle, and then pair requestAudioFocus2 with
 * abandonAudioFocus2. On API 26 and up both calls use the focusRequest built in init; below that
 * both use focusListener with the stream-based calls.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.util.runOnceOnDestroy
import app.AppHolder
import app.log.Logger

private const val TAG = "AudioFocusManager"

object AudioFocusManager {
    /**
     * Resolved on first access, so AppHolder.context must already be set before any focus call.
     */
    val audioManager: AudioManager by lazy { fetchAudioManager() }

    private fun fetchAudioManager(): AudioManager {
        return AppHolder.context
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Notification order is registration order; addListener keeps a listener from being added
     * twice.
     */
    private val listeners = mutableListOf<AudioManager.OnAudioFocusChangeListener>()

    private fun onFocusChange(focusChange: Int) {
        Logger.logDebug(TAG) { "focusChange: $focusChange" }

        for (listener in listeners) {
            listener.onAudioFocusChange(focusChange)
        }
    }

    /**
     * The same instance goes into focusRequest and into the pre-26 request and abandon calls, so
     * the system can match an abandon to its request.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { onFocusChange(it) }

    @JvmField
    val attributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

    /**
     * Bound to the main looper, so callbacks for focusRequest are delivered on the main thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {}

    private var focusRequest: AudioFocusRequest? = null

    /**
     * focusRequest is built only on API 26 and up; on older devices it stays null and is never
     * read.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With delayed gain accepted, a later grant arrives through focusListener. With
            // pause-when-ducked set, the system reports a duckable loss instead of lowering the
            // volume itself.
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusListener, handler)
                .setAudioAttributes(attributes)
                .build()
        }
    }

    /**
     * If the listener is already registered, the call returns early, so a second owner's destroy
     * hook is never attached. With a null owner, the listener stays until removeListener is
     * called.
     */
    fun addListener(owner: LifecycleOwner? = null, listener: AudioManager.OnAudioFocusChangeListener) {
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)

        if (owner == null) {
            return
        }

        owner.runOnceOnDestroy {
            removeListener(listener)
        }
    }

    fun removeListener(listener: AudioManager.OnAudioFocusChangeListener) {
        listeners.remove(listener)
    }

    /**
     * 请求焦点
     */
    fun requestAudioFocus2() {
        val focusChange: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The result is only logged, so callers learn the outcome, including a delayed grant,
            // through their listeners.
            focusChange = focusRequest?.let(audioManager::requestAudioFocus) ?: AudioManager.AUDIOFOCUS_NONE
        } else {
            @Suppress("DEPRECATION")
            focusChange = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        Logger.logInfo(TAG) { "requestAudioFocusAndPauseOthers: $focusChange" }
    }

    /**
     * 放弃焦点
     */
    fun abandonAudioFocus2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing the same focusRequest instance that was used to request focus is what lets
            // the system release that request.
            focusRequest?.let(audioManager::abandonAudioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }
    }
}
