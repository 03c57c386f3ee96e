/*
 * Runs a callback once, just before a view's next draw, then unregisters itself; if the view
 * detaches from its window first, it unregisters without calling back.
 */
package app.view2

import android.view.View
import android.view.ViewTreeObserver

internal class PreDrawOnceListener private constructor(
    private val view: View,
    private val drawCallback: () -> Boolean
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    private var viewTreeObserver: ViewTreeObserver = view.viewTreeObserver

    /**
     * A stored observer that is no longer alive cannot be used, so removal falls back to the
     * view's current observer.
     */
    private fun detach() {
        if (this.viewTreeObserver.isAlive) {
            this.viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        view.removeOnAttachStateChangeListener(this)
    }

    override fun onPreDraw(): Boolean {
        detach()

        // Removal comes first so the callback runs only once; its result is returned, where false
        // cancels this draw.
        return drawCallback.invoke()
    }

    override fun onViewAttachedToWindow(v: View) {
        this.viewTreeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        detach()
    }

    companion object {
        fun attach(view: View, runnable: () -> Boolean): PreDrawOnceListener {
            val listener = PreDrawOnceListener(view, runnable)

            view.viewTreeObserver.addOnPreDrawListener(listener)
            view.addOnAttachStateChangeListener(listener)

            return listener
        }
    }
}
