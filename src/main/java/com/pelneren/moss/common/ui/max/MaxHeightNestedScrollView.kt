package com.pelneren.moss.common.ui.max

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that grows with its content up to [peakHeight], then scrolls.
 */
open class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /** The tallest the view may grow, in pixels; 0 or less means no limit. */
    var peakHeight: Int = 0
        set(value) {
            field = value
            // Measures again so the new limit takes effect.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        if (peakHeight > 0) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            // UNSPECIFIED has no size to compare, so peakHeight alone is the limit; otherwise the
            // smaller wins: parent 800, peakHeight 500 gives 500.
            val limit = if (mode == View.MeasureSpec.UNSPECIFIED) peakHeight else minOf(size, peakHeight)
            // AT_MOST lets the view match short content and stop at the limit, beyond which the
            // content scrolls.
            spec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
