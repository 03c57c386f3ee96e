/*
 * Error-page state: title, subtitle and icon can be reassigned after construction, while the
 * button text and the optional action stay fixed.
 */
package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes

class ErrorState(
    var title: String = "",
    var subTitle: String = ResourceUtils.getString(ThemeRes.string.page_error_subtitle),
    var icon: Drawable? = ResourceUtils.getDrawable(ThemeRes.drawable.ic_page_error),
    val btnText: String = "",
    val action: (() -> Unit)? = null
) : PageState()
