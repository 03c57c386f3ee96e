/*
 * Declares an open Parcelize page type that forwards parentPage to PageInfo.
 */
package page

import page.PageInfo
import kotlinx.parcelize.Parcelize

@Parcelize
open class PageBase(
    override val parentPage: String
) : PageInfo(parentPage)
