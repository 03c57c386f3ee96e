/*
 * Declares a final Parcelize page type that forwards parentPage to PageInfo.
 */
package page

import page.PageInfo
import kotlinx.parcelize.Parcelize

@Parcelize
class ParentPage(
    override val parentPage: String
) : PageInfo(parentPage)
