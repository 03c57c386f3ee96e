/*
 * Empty-page state whose description and icon defaults are read from theme resources each time one
 * is built without them; the refresh callback defaults to a no-op.
 */
package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes

class EmptyState(
    val title: String = "",
    val desc: String = ResourceUtils.getString(ThemeRes.string.page_empty_desc),
    val icon: Drawable? = ResourceUtils.getDrawable(ThemeRes.drawable.ic_page_empty),
    val showButton: Boolean = true,
    val onRefresh: () -> Unit = {}
) : PageState() {
    /** [showButton] under the name binding classes read. */
    fun isShowButton(): Boolean = showButton
}
