package app.detail

import kotlinx.parcelize.Parcelize
import page.PageInfo

/** The page a detail screen was opened from (its key), handed on for tracking. */
@Parcelize
data class DetailEventModel(override val parentPage: String = "") : PageInfo(parentPage)
