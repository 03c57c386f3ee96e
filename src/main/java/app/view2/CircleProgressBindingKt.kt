package app.view2

import com.pelneren.moss.common.ui.view.CircleProgressBar

@V0.d_2(value = ["indeterminate"])
fun bindIndeterminate(view: CircleProgressBar, indeterminate: Boolean) {
    view.isIndeterminate = indeterminate
}

/**
 * The value is passed to the view unchanged; nothing here clamps or checks its range.
 */
@V0.d_2(value = ["progress"])
fun bindProgress(view: CircleProgressBar, progress: Int) {
    view.progress = progress
}
