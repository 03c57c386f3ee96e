/*
 * Actions for the post reducer: Publish sets isPost to true and Unpublish sets it to false; both
 * carry a login handler and the owning page state.
 */
package post

import app.state.StateAction
import app.ui.context.LoginHandler
import app.ui.context.PageState

sealed class VideoPostAction : StateAction {
    class Publish(
        override val context: LoginHandler,
        override val eventHost: PageState<*>,
    ) : VideoPostAction()
    class Unpublish(
        override val context: LoginHandler,
        override val eventHost: PageState<*>,
    ) : VideoPostAction()
}
