package app.ui.context

import android.app.Activity
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner

/**
 * Keyboard state of a page's window: its height, showing and hiding it, and callbacks when it
 * opens or closes. KeyboardAwareContext is the implementation.
 */
interface DisplayConfig {

    fun hideKeyboard(window: Window)

    fun hideKeyboard(window: Window?, flags: Int)

    /** Runs the callback now if the keyboard is closed, and again on every later hide. */
    fun addHideCallback(callback: () -> Unit)

    /** Runs the callback now if the keyboard is open, and again on every later show. */
    fun addShowCallback(callback: () -> Unit)

    fun getKeyboardHeight(): Int

    fun getWindowHeight(): Int

    fun hideKeyboardFrom(view: View?, flags: Int)

    fun showKeyboard(view: View?)

    /** -1 for null, -2 if already open, 1 if the input method accepted, 0 if it refused. */
    fun showKeyboard(editText: EditText?): Int

    fun isKeyboardOpen(): Boolean

    /** Starts watching the window's layout for the keyboard, until lifecycleOwner is destroyed. */
    fun attach(
        activity: Activity,
        callback: Navigator,
        stateSource: LoadingStateSource?,
        lifecycleOwner: LifecycleOwner,
        window: Window
    )

    /**
     * Stops the layout watching that attach started.
     */
    fun removeLayoutListener()
}
