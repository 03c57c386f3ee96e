package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes

/**
 * JvmOverloads gives Java callers constructors for each trailing default.
 */
class LoadingState @JvmOverloads constructor(
    val content: String = ResourceUtils.getString(ThemeRes.string.page_loading),
    val showSpinner: Boolean = false,
    val showText: Boolean = false,
    val icon: Drawable? = null
) : PageState()
