package com.pelneren.moss.business.feed.impl.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A frame whose content is clipped to rounded corners (the entry cards of the home feed header).
 */
class CornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Corner radius in px; 12dp unless set. */
    var cornerRadius: Float = 12f * resources.displayMetrics.density
        set(value) {
            field = value
            // The provider only runs when the outline is recomputed, so without this call a new
            // radius would not show until the view is resized.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Without this the outline only shapes the shadow; clipping the children to the rounded
        // rect needs it.
        clipToOutline = true
    }
}
