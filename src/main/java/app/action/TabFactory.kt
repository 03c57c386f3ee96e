package app.action

/**
 * Picks BlankTabView for a CreateAction and HostedTabView for anything else; the TabModel check
 * runs first.
 */
fun TabContract.TabItem.createTabView(): TabContract.TabView {
    return if (this is TabModel) {
        HostedTabView()
    } else if (this is CreateAction) {
        BlankTabView()
    } else {
        HostedTabView()
    }
}
