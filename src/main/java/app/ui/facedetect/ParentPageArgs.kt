package app.ui.facedetect

import app.create.CreateType
import app.page.PageInfo
import kotlinx.parcelize.Parcelize

/**
 * Page arguments carrying the create type and the parent page.
 */
@Parcelize
class ParentPageArgs(
    val page: CreateType?,
    private val parentPage: String
) : PageInfo() {

    /**
     * Returned as the dialog key and as the name used for page tracking.
     */
    override fun getParentPage(): String {
        return parentPage
    }
}
