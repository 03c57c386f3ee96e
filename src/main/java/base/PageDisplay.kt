package base

import android.graphics.Color
import androidx.annotation.ColorInt

/** How a page shows itself (the subscribe page sets its background colour from it). */
object PageDisplay {

    /** The page's [backgroundColor], painted behind its content. */
    class DisplayConfig(@ColorInt val backgroundColor: Int = Color.TRANSPARENT)
}
