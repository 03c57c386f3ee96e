/*
 * Defines the like and unlike actions handled by the reducer and interceptor; each carries a login
 * handler and the page state later used for event tracking.
 */
package videolike

import app.state.StateAction
import app.ui.context.LoginHandler
import app.ui.context.PageState

sealed class ActionEvent(
    override val context: LoginHandler,
    override val eventHost: PageState<*>,
) : StateAction {
    class Like(
        context: LoginHandler,
        eventHost: PageState<*>,
    ) : ActionEvent(context, eventHost)

    class Unlike(
        context: LoginHandler,
        eventHost: PageState<*>,
    ) : ActionEvent(context, eventHost)
}
