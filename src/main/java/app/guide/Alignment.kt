package app.guide

/**
 * Where a guide bubble sits relative to its anchor view.
 */
enum class Alignment {
    /**
     * The side of the anchor view the bubble is placed on.
     */
    TOP,
    BOTTOM,
    RIGHT,
    LEFT
}
