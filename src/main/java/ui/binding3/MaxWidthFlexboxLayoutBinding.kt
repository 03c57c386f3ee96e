/*
 * Data-binding adapter that copies the peakWidth attribute onto a MaxWidthFlexboxLayout's
 * peakWidth property.
 */
package ui.binding3

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.ui.max.MaxWidthFlexboxLayout

@BindingAdapter("peakWidth")
fun bindPeakWidth(view: MaxWidthFlexboxLayout, width: Int) {
    view.peakWidth = width
}
