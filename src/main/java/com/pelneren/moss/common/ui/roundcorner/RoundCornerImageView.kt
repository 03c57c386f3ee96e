package com.pelneren.moss.common.ui.roundcorner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to rounded corners of [cornerRadius] pixels (the layout's `radius`
 * attribute sets it; without it the corners are square).
 */
open class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Clipping is on only for a positive radius; 0 or a negative value leaves the image
            // unclipped.
            clipToOutline = value > 0f
            // Has the outline provider read the new radius.
            invalidateOutline()
        }

    init {
        // Set before cornerRadius, whose setter invalidates the outline; the lambda reads the
        // radius at each call, so later changes need no new provider.
        outlineProvider = RoundOutline { cornerRadius }
        // Read as raw text, so a resource reference is not a plain dimension and gives 0.
        val radius = attrs?.getAttributeValue("http://schemas.android.com/apk/res-auto", "radius")
        cornerRadius = parseDimension(context, radius)
    }
}

/** An outline that rounds the view's bounds by the radius [radius] gives at each call. */
internal class RoundOutline(private val radius: () -> Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius())
    }
}

/** A raw "12dp" / "12px" / "12" layout value in pixels; 0 when absent or not a plain dimension. */
internal fun parseDimension(context: Context, raw: String?): Float {
    // Example: "12dp" at density 2.75 gives 33 px; "12px" and "12" give 12.
    if (raw.isNullOrEmpty()) return 0f
    val density = context.resources.displayMetrics.density
    return when {
        raw.endsWith("dip") -> raw.removeSuffix("dip").toFloatOrNull()?.times(density)
        raw.endsWith("dp") -> raw.removeSuffix("dp").toFloatOrNull()?.times(density)
        // px and a bare number are taken as pixels; any other unit gives 0.
        raw.endsWith("px") -> raw.removeSuffix("px").toFloatOrNull()
        else -> raw.toFloatOrNull()
    } ?: 0f
}
