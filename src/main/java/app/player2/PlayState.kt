package app.player2

/**
 * Play state of one media item as the player reports it: set by MMPlayerDelegate from the engine's
 * state and read by the views that show controls and progress.
 */
enum class PlayState {
    /**
     * The state on creation and after MediaItem.release.
     */
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSE
}
