package app.ui.facedetect

import app.create.CreateType
import page.PageInfo
import kotlinx.parcelize.Parcelize

/**
 * Page arguments carrying the create type and the parent page.
 */
@Parcelize
class ParentPageArgs(
    val page: CreateType?,
    /** Returned as the dialog key and as the name used for page tracking. */
    override val parentPage: String
) : PageInfo()
