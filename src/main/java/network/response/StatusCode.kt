package network.response

/**
 * Status codes of the server's answers ([StatusInfo.code]) that the app acts on.
 */
enum class StatusCode(val code: Int) {
    /** The app is too old; the message tells the user to update. */
    NEED_UPDATE(1001),

    /** The account has a subscription that must be cancelled before it can be deleted. */
    CHARGE_CAN_NOT_DELETE_UTIL_CANCEL(1002),
}
