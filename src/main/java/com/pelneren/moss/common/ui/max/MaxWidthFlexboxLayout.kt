package com.pelneren.moss.common.ui.max

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.FlexboxLayout

/**
 * A FlexboxLayout no wider than [peakWidth]: its items wrap at that width.
 */
open class MaxWidthFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /** The widest the view may grow, in pixels; 0 or less means no limit. */
    var peakWidth: Int = 0
        set(value) {
            field = value
            // Measures again so the new width takes effect.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = widthMeasureSpec
        if (peakWidth > 0) {
            val size = View.MeasureSpec.getSize(widthMeasureSpec)
            val mode = View.MeasureSpec.getMode(widthMeasureSpec)
            // UNSPECIFIED has no size to compare, so peakWidth alone is the limit; otherwise the
            // smaller wins: parent 1080, peakWidth 600 gives 600.
            val limit = if (mode == View.MeasureSpec.UNSPECIFIED) peakWidth else minOf(size, peakWidth)
            // AT_MOST lets a short row stay narrow, while a longer row wraps at the limit.
            spec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(spec, heightMeasureSpec)
    }
}
