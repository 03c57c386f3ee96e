/*
 * Page info for subscribe events, whose page name just returns the parent page.
 */
package app.event2

import kotlinx.parcelize.Parcelize
import page.PageInfo

@Parcelize
data class SubscribeEventModel(
    override val parentPage: String = ""
) : PageInfo(parentPage) {
    override val pageName: String
        get() {
        return parentPage
    }
}
