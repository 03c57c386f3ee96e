/*
 * Parcelable page descriptor that carries a single parent page string and passes it to PageInfo.
 */
package app.page

import kotlinx.parcelize.Parcelize
import page.PageInfo

@Parcelize
data class ParentPageModel(override val parentPage: String) : PageInfo(parentPage) {

    override fun toString(): String {
        return "CreatorEventModel(parentPage=$parentPage)"
    }
}
