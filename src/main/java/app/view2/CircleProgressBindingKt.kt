/*
 * Lets data-binding layouts set a CircleProgressBar's indeterminate and progress values through
 * the indeterminate and progress attributes.
 */
package app.view2

import com.pelneren.moss.common.ui.view.CircleProgressBar

@androidx.databinding.BindingAdapter(value = ["indeterminate"])
fun bindIndeterminate(view: CircleProgressBar, indeterminate: Boolean) {
    view.indeterminate = indeterminate
}

@androidx.databinding.BindingAdapter(value = ["progress"])
fun bindProgress(view: CircleProgressBar, progress: Int) {
    view.progress = progress
}
