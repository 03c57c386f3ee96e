/*
 * Defines two state actions, adding or removing a favorite, each carrying the login handler and
 * page state it acts on.
 */
package app.favorite

import app.state.StateAction
import app.ui.context.LoginHandler
import app.ui.context.PageState

sealed class FavoriteAction : StateAction {
    class Add(
        override val context: LoginHandler,
        override val eventHost: PageState<*>,
    ) : FavoriteAction()

    class Remove(
        override val context: LoginHandler,
        override val eventHost: PageState<*>,
    ) : FavoriteAction()
}
