package app.listener

import app.engine.PlayerEngine

/** Receives the engine's timing events (first frame, decoder set up, load start, release). */
interface PlayerEventListener {

    /** name is the event's kind, durationMs the time since its load started (0 when not timed). */
    class Event(val name: String, val durationMs: Long = 0L)

    /**
     * Called for each timing event, together with the engine that raised it.
     */
    fun onEvent(player: PlayerEngine, event: Event)
}
