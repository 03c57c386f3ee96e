/*
 * Events carry their type and, where measured, a duration in milliseconds.
 */
package listeners

import playback.MediaPlayer

/** Timing events of a MediaPlayer, measured from the latest load start. */
interface AnalyticsListener {

    /**
     * There is no equals override, so each factory call yields a distinct object. Compare event
     * types by name, not by identity.
     */
    class EventType private constructor(val name: String) {
        override fun toString(): String = name

        companion object {
            fun renderedFirstFrame() = EventType("rendered_first_frame")
            fun loadStarted() = EventType("load_started")
            fun audioDecoderInitialized() = EventType("audio_decoder_initialized")
            fun videoDecoderInitialized() = EventType("video_decoder_initialized")
            fun playerReleased() = EventType("player_released")
        }
    }

    /**
     * durationMs stays 0 for events that carry no timing.
     */
    class AnalyticsEvent(val type: EventType, val durationMs: Long = 0L)

    fun onEvent(player: MediaPlayer, event: AnalyticsEvent)
}
