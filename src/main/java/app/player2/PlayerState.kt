package app.player2

/**
 * Which of the player's controls are shown (PlayerViewStateManager keeps one list of views a state).
 */
enum class PlayerState {
    /**
     * Adding a state means giving it its own view list in PlayerViewStateManager.
     */
    NOTHING,
    SHOW_PROGRESS,
    USER_SEEK,
    SHOW_PROGRESS_AND_BTN
}
