/*
 * Forwards each touch event to several TouchDelegates in turn and reports it handled if any of
 * them did.
 */
package app.view2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import app.log.Logger

class TouchDelegateComposite(
    val view: View,
    vararg delegates: TouchDelegate
) : TouchDelegate(Rect(), view) {
    private val delegates: MutableList<TouchDelegate> = mutableListOf(*delegates)
    var touchActive = false

    fun addDelegate(delegate: TouchDelegate) {
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.logDebug(TAG, msg = { "onTouchEvent: event=$event" })

        // The first move of a gesture is handed to the delegates as a down.
        if (event.action == MotionEvent.ACTION_MOVE && !touchActive) {
            event.action = MotionEvent.ACTION_DOWN
            touchActive = true
        } else if (event.action == MotionEvent.ACTION_UP) {
            touchActive = false
        }

        val x = event.x
        val y = event.y

        var result = false

        // Every delegate sees the event at its original location.
        delegates.forEach {
            // A delegate may move the event's location toward its own view, so it is reset before
            // each one.
            event.setLocation(x, y)

            // The delegate is called before result is checked, so every delegate gets the event
            // even after one has handled it.
            if (it.onTouchEvent(event) || result) {
                result = true
            }
        }

        return result
    }

    companion object {
        val TAG = "TouchDelegateComposite"
    }
}
