package dialog

import androidx.fragment.app.FragmentManager
import app.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import model.ActionButton

/** Tells that a generation task failed, with its id to quote when asking for help. */
object FailureInfoDialog {

    fun show(fragmentManager: FragmentManager, taskId: String) {
        CommonConfirmDialogFragment.show(
            fragmentManager = fragmentManager,
            title = ResourceUtils.getString(R.string.failure_info_title),
            desc = ResourceUtils.getString(R.string.failure_info_desc, taskId),
            actionButtons = arrayListOf(ActionButton(text = ResourceUtils.getString(R.string.failure_info_ok)))
        ) {}
    }
}
