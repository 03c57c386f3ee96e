package app.audio.model

/** What FastAudioPlayer tells its listeners: a clip is loading, started, or stopped. */
enum class PlaybackState {
    /**
     * Ordinals follow this order, so adding a value in the middle shifts them.
     */
    LOADING,
    START,
    STOP
}
