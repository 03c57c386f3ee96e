package app.param

/**
 * Names of the states that send the user to a page, carried as the page's "jump from" extra.
 */
object ParamDraft {
    /**
     * These strings travel as extras; changing one changes what the receiving page gets.
     */
    object Page {
        /** The session token expired. */
        const val LOGIN_EXPIRED = "login_expired"

        /** The account was logged off (deleted). */
        const val LOGIN_LOG_OFF = "login_log_off"
    }
}
