package widget

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs an action before each frame of a view is drawn (a pre-draw listener); the action's result
 * says whether the frame is drawn. [detach] removes it.
 */
class ViewActionListener private constructor(
    private val view: View,
    private val action: () -> Boolean
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * A false result cancels this frame, so an action that keeps returning false keeps the view
     * from being drawn.
     */
    override fun onPreDraw(): Boolean = action()

    fun detach() {
        // Removing a listener from an observer that is no longer alive throws, so that case is
        // skipped.
        if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnPreDrawListener(this)
    }

    companion object {
        fun attach(view: View, action: () -> Boolean): ViewActionListener =
            ViewActionListener(view, action).also { view.viewTreeObserver.addOnPreDrawListener(it) }
    }
}
