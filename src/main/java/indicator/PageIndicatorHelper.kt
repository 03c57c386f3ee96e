@file:JvmName("PageIndicatorHelper")

package indicator

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.uikit.widget.PageIndicator

/** Gives the indicator [margins] pixels on its start and end sides. */
@BindingAdapter("indicatorMargins")
fun setIndicatorMargins(indicator: PageIndicator, margins: Int) {
    // Without margin layout params the call does nothing, and the margins are not applied.
    val params = indicator.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = margins
    params.marginEnd = margins
    // Setting the params again makes the view lay itself out with the new margins.
    indicator.layoutParams = params
}

/** Shows [count] dots; a non-null [current] also moves the selection to that page. */
@BindingAdapter(value = ["indicatorCount", "indicatorCurrent"], requireAll = false)
fun setIndicatorCount(indicator: PageIndicator, count: Int, current: Int?) {
    indicator.pageCount = count
    // A null current leaves the selection where the indicator has it.
    current?.let { indicator.setCurrentPage(it) }
}
