/*
 * Data-binding adapter that copies the peakHeight attribute onto a MaxHeightScrollView's
 * peakHeight property.
 */
package ui.binding3

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.ui.max.MaxHeightScrollView

@BindingAdapter("peakHeight")
fun bindPeakHeight(view: MaxHeightScrollView, height: Int) {
    view.peakHeight = height
}
