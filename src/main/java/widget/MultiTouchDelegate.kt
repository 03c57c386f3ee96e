package widget

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * A parent's touch delegate that serves several children with enlarged touch areas: an event goes
 * to the first delegate that takes it.
 */
class MultiTouchDelegate(view: View, delegate: TouchDelegate) : TouchDelegate(Rect(), view) {

    private val delegates = mutableListOf(delegate)

    fun addDelegate(delegate: TouchDelegate) {
        delegates += delegate
    }

    fun removeDelegate(delegate: TouchDelegate) {
        delegates -= delegate
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Iterates over a snapshot, so a delegate added or removed while an event is dispatched
        // does not disturb the loop.
        for (delegate in delegates.toList()) {
            // Each delegate works on its own copy, since it may move the event's location.
            val copy = MotionEvent.obtain(event)
            val handled = try {
                delegate.onTouchEvent(copy)
            } finally {
                // The copy goes back to the pool even when a delegate throws.
                copy.recycle()
            }
            if (handled) return true
        }
        return false
    }
}
