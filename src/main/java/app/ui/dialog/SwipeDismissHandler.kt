package app.ui.dialog

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Drags a panel down with the finger and closes its dialog when it is let go past a third of its
 * height; a shorter drag moves the panel back.
 */
class SwipeDismissHandler(
    private val fragment: DialogFragment,
    private val contentView: View
) {
    private var downY = 0f
    private var dragging = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Clamped at 0 so the panel never moves above its resting place.
                contentView.translationY = (event.rawY - downY).coerceAtLeast(0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                val dragged = contentView.translationY
                // A 900 px panel closes when let go more than 300 px down. A CANCEL always springs
                // back.
                if (event.actionMasked == MotionEvent.ACTION_UP && dragged > contentView.height / 3f) {
                    // The lift may arrive after state is saved, where a plain dismiss would throw.
                    fragment.dismissAllowingStateLoss()
                } else {
                    contentView.animate().translationY(0f).setDuration(150L).start()
                }
            }
            else -> return false
        }
        return true
    }
}
