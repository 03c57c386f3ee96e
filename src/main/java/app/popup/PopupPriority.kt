package app.popup

/** How urgently a popup is shown: a higher [level] leaves the queue first. */
enum class PopupPriority(val level: Int) {
    /**
     * The queue order compares level, so a new entry needs its own level value.
     */
    LOW(0),
    NORMAL(1),
    HIGH(2),
    HIGHEST(3)
}
