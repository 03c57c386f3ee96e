package com.pelneren.moss.common.ui.roundcorner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose content is clipped to rounded corners of [cornerRadius] pixels (the
 * layout's `radius` attribute sets it).
 */
open class RoundCornerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Clipping is on only for a positive radius; children drawn into the corners are cut.
            clipToOutline = value > 0f
            invalidateOutline()
        }

    init {
        // Set before cornerRadius, whose setter invalidates the outline; the lambda reads the
        // radius at each call.
        outlineProvider = RoundOutline { cornerRadius }
        val radius = attrs?.getAttributeValue("http://schemas.android.com/apk/res-auto", "radius")
        cornerRadius = parseDimension(context, radius)
    }
}
