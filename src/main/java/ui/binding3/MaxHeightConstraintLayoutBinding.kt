/*
 * Data-binding adapter that copies the peakHeight attribute onto a MaxHeightConstraintLayout's
 * peakHeight property.
 */
package ui.binding3

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.ui.max.MaxHeightConstraintLayout

@BindingAdapter("peakHeight")
fun bindPeakHeight(view: MaxHeightConstraintLayout, height: Int) {
    view.peakHeight = height
}
