/*
 * Bundles the text, size limits, offsets, margins, placement, image, timing and callbacks for one
 * guide popup into one value; arrow margins, bold text and the close button stay var so they can
 * change after construction.
 */
package app.guide

import android.graphics.drawable.Drawable
import app.util.intDpToPx
import config.bean.BubbleConfig

/**
 * The padding default runs intDpToPx on 4 again for each instance built without an explicit value;
 * the listeners default to no-op lambdas or null.
 */
data class GuideParams(
        val guideText: String = "",
        val maxWidth: Int = Int.MAX_VALUE,
        val xOffset: Int = 0,
        val yOffset: Int = 0,
        val textMarginLeft: Int = 0,
        val textMarginEnd: Int = 0,
        var arrowMarginLeft: Int = 0,
        var arrowMarginRight: Int = 0,
        val containerHorizontalPadding: Int = 4.intDpToPx(),
        var textIsBold: Boolean = true,
        var showCloseButton: Boolean = true,
        val popupLocation: Alignment = Alignment.BOTTOM,
        val imageUrl: String = "",
        val onClickListener: () -> Unit = {},
        val onShownListener: (() -> Unit)? = null,
        val onCancelListener: (() -> Unit)? = null,
        val onDismissListener: (() -> Unit)? = null,
        val onImageReadyListener: (Drawable) -> Unit = {},
        val autoDismissDuration: Long = -1L,
        val bubbleConfig: BubbleConfig? = null

)
