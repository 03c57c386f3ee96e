package app.ui.display

/**
 * The weights of the app font (Inter) that the text styles use.
 */
enum class FontWeight {
    /**
     * Declared from lightest to heaviest, so ordinal order is weight order.
     */
    REGULAR,
    MEDIUM,
    SEMI_BOLD,
    BOLD
}
