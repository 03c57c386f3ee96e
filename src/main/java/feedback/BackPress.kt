package feedback

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Runs [action] on each back press while the page's view lives (SettingFeedbackFragment clears
 * the focus of its text fields), then lets the activity go back as it would without it.
 */
internal fun Fragment.setOnBackPressed(action: () -> Unit) {
    val dispatcher = requireActivity().onBackPressedDispatcher
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
    dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
            // Disabled around the call so the dispatcher skips this callback and runs the next
            // one, or the activity's default. Without this the back press would come straight back
            // here.
            isEnabled = false
            dispatcher.onBackPressed()
            // Enabled again so the next back press runs action too.
            isEnabled = true
        }
    })
}
