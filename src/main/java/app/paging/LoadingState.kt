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
) : PageState() {

    /**
     * The default-argument form Java callers use (app/ui/context/DialogController): each set bit of
     * [mask] (1 content, 2 spinner, 4 text, 8 icon) takes that parameter's default.
     */
    constructor(content: String?, showSpinner: Boolean, showText: Boolean, icon: Drawable?, mask: Int, marker: Any?) : this(
        if ((mask and 1) != 0 || content == null) ResourceUtils.getString(ThemeRes.string.page_loading) else content,
        (mask and 2) == 0 && showSpinner,
        (mask and 4) == 0 && showText,
        if ((mask and 8) != 0) null else icon
    )
}
