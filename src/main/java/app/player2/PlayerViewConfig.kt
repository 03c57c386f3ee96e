/*
 * Holds the options a player view is set up with, where only pageName and sourcePage have no
 * default.
 */
package app.player2

class PlayerViewConfig(
    val autoPlay: Boolean = false,
    val showCover: Boolean = false,
    val landscape: Boolean = false,
    val aspectRatio: Float = 16f / 12f,
    val stateOnPlay: PlayerState = PlayerState.NOTHING,
    val pageName: String,
    val sourcePage: String
)
