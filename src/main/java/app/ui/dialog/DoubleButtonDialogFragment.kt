package app.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.ui.binding.ProfileBinding
import com.pelneren.moss.common.util.R

/**
 * A dialog with a title, a subtitle, a left and a right button and, when checkedText is given, a
 * check box that must be ticked before the right button counts. It is the model of its layout
 * (profile). The result goes to the fragment result under requestKey: true for the right button.
 */
class DoubleButtonDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "DoubleButtonDialogFragment"
        const val RESULT_KEY = "RESULT_KEY"
        private const val TITLE = "title"
        private const val SUB_TITLE = "subTitle"
        private const val LEFT = "left"
        private const val RIGHT = "right"
        private const val RIGHT_COLOR = "rightColor"
        private const val CHECKED_TEXT = "checkedText"
        private const val REQUEST_KEY = "requestKey"

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            subTitle: String,
            leftBtnText: String,
            rightBtnText: String,
            rightColor: Int = Color.WHITE,
            checkedText: String = "",
            requestKey: String = TAG
        ) {
            // Everything goes into the arguments, so a recreated dialog keeps its texts, color and
            // request key.
            DoubleButtonDialogFragment().apply {
                arguments = bundleOf(
                    TITLE to title,
                    SUB_TITLE to subTitle,
                    LEFT to leftBtnText,
                    RIGHT to rightBtnText,
                    RIGHT_COLOR to rightColor,
                    CHECKED_TEXT to checkedText,
                    REQUEST_KEY to requestKey
                )
            }.show(fragmentManager, TAG)
        }
    }

    override val layoutId: Int = R.layout.profile

    /** Ticked state of the check box; without a check box the right button always counts. */
    val checkedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(!isCheckedEnabled()) }

    fun getTitleText(): String = requireArguments().getString(TITLE, "")

    fun getSubTitleText(): String = requireArguments().getString(SUB_TITLE, "")

    fun getSubTitleGravity(): Int = Gravity.CENTER

    fun getLeftBtnText(): String = requireArguments().getString(LEFT, "")

    fun getRightBtnText(): String = requireArguments().getString(RIGHT, "")

    fun getRightColor(): Int = requireArguments().getInt(RIGHT_COLOR, Color.WHITE)

    fun getCheckedText(): String = requireArguments().getString(CHECKED_TEXT, "")

    fun isCheckedEnabled(): Boolean = getCheckedText().isNotEmpty()

    fun toggleChecked() {
        // Null counts as unticked, so the first toggle ticks the box.
        checkedLiveData.value = checkedLiveData.value != true
    }

    /** Reports the button (true for the right one) and closes; the right one waits for the tick. */
    fun notifyResultAndDismiss(confirmed: Boolean) {
        // An unticked right button does nothing: no result is sent and the dialog stays open.
        if (confirmed && checkedLiveData.value != true) {
            return
        }
        // Listeners must register under this request key. Two dialogs left on the default TAG both
        // report to the same listener.
        setFragmentResult(requireArguments().getString(REQUEST_KEY, TAG), bundleOf(RESULT_KEY to confirmed))
        dismiss()
    }

    override fun bindView(view: View): ViewBinding {
        return ProfileBinding.bind(view).apply {
            // The layout calls these getters, and the lifecycle owner lets it follow
            // checkedLiveData.
            model = this@DoubleButtonDialogFragment
            lifecycleOwner = viewLifecycleOwner
        }
    }
}
