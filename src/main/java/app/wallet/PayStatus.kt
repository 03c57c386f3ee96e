package app.wallet

/**
 * Outcome of a purchase as [StatusInfo] reports it; [value] is the name sent with result events.
 */
enum class PayStatus(val value: String) {
    /**
     * These strings go out with result events; renaming one changes what events carry.
     */
    Success("success"),
    Failed("failed"),
    Cancel("cancel"),
    Timeout("timeout");

    /** The subscribe page's name for [value]. */
    val eventValue: String get() = value
}
