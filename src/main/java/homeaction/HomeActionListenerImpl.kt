package homeaction

import app.home.action.HomeActionListener
import app.sequence.Binding

/** The default HomeActionListener, after app.config.HomeActionLauncher: it acts on nothing. */
@Binding(HomeActionListener::class)
class HomeActionListenerImpl : HomeActionListener
