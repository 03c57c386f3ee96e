/*
 * Holds settings for one preview: an optional watermark, image margins, a themed background color
 * and an optional page-change callback the controller invokes.
 */
package preview

import android.graphics.Rect
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.colorInt

data class PreviewConfig(
    val watermarkConfig: WatermarkConfig?,
    var imageMargin: Rect = Rect(0, 0, 0, 0),
    val backgroundColor: Int = ThemeRes.color.preview_background.colorInt,
    val onPageChanged: ((index: Int, total: Int) -> Unit)? = null,
) {
    val backgroundColorValue: Int get() = backgroundColor
}
