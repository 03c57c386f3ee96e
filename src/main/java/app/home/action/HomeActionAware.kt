package app.home.action

/** A home tab page that can move to what a HomeAction asks for (a category tab, say). */
interface HomeActionAware {
    /**
     * Called only after the home screen has switched to this page's tab.
     */
    fun scrollToHomeAction(homeAction: HomeAction)
}
