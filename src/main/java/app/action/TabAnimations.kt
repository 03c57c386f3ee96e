/*
 * Gives views a press effect. Touching down shrinks the view to 95% scale, and lifting the finger
 * bounces it to 105% and back to 100%. attachPressEffect builds a new AnimatorSet for each touch
 * event it handles.
 */
package app.action

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

fun pressDownAnimator(targetView: View?): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 0.95f).apply {
        duration = 200L
    }
    val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0.95f).apply {
        duration = 200L
    }
    return AnimatorSet().apply {
        playTogether(scaleX, scaleY)
    }
}

fun releaseBounceAnimator(targetView: View?): AnimatorSet {
    val deformDown = ObjectAnimator.ofFloat(targetView, "scaleX", 0.95f, 1.05f).apply {
        duration = 200L
    }
    val deformUp = ObjectAnimator.ofFloat(targetView, "scaleY", 0.95f, 1.05f).apply {
        duration = 200L
    }
    val restoreX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.05f, 1.0f).apply {
        duration = 200L
    }
    val restoreY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.05f, 1.0f).apply {
        duration = 200L
    }
    return AnimatorSet().apply {
        // The two playSequentially chains share no link, so the X and Y chains run side by side.
        // Each axis goes from 0.95 to 1.05 in 200 ms and then from 1.05 to 1.0 in 200 ms, 400 ms
        // in all.
        playSequentially(deformDown, restoreX)
        playSequentially(deformUp, restoreY)
    }
}

@SuppressLint("ClickableViewAccessibility")
fun View.attachPressEffect() {
    setOnTouchListener { v, event ->
        if (MotionEvent.ACTION_DOWN == event.action) {
            pressDownAnimator(v).start()
        } else if (MotionEvent.ACTION_UP == event.action) {
            releaseBounceAnimator(v).start()
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        false
    }
}
