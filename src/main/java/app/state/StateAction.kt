package app.state

import app.ui.context.LoginHandler
import app.ui.context.PageState

/**
 * An action handed to a state store (like, favorite, post): who asks (the login handler, for
 * actions that need a signed-in user) and the page it comes from (for tracking).
 */
interface StateAction {
    /**
     * Actions that need a signed-in user go through this handler.
     */
    val context: LoginHandler
    val eventHost: PageState<*>
}
