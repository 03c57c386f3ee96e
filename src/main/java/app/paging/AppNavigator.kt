package app.paging

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.context.Navigator

/**
 * Back navigation of a page: [onBackPressed] gets the activity's back presses once
 * [setupBackNavigation] ran; a page that does not handle one lets the activity go back.
 */
interface AppNavigator : Navigator {

    override fun onChange(index: Int) = Navigator.NavigatorDefaults.onChange(this, index)

    override fun onDismiss() = Navigator.NavigatorDefaults.onDismiss(this)

    /** Handles a back press; true when the page consumed it. */
    fun onBackPressed(): Boolean = false

    /** Routes the activity's back presses to [onBackPressed] while the page's view lives. */
    fun Fragment.setupBackNavigation() {
        val dispatcher = requireActivity().onBackPressedDispatcher
        // Bound to the view's lifecycle, so the callback is active only while the view is started
        // and is removed when the view is destroyed.
        dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    // Not handled by the page: the next callback (or the activity) goes back.
                    isEnabled = false
                    dispatcher.onBackPressed()
                    // Re-enabled at once, so the page gets the next press again.
                    isEnabled = true
                }
            }
        })
    }
}
