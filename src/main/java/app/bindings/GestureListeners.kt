package app.bindings

import android.view.MotionEvent
import android.view.View

// Listeners that the gesture and click binding adapters of ViewBindingAdapter.kt take from layouts.

/** Single-tap listener of the `onSingleTap` attribute; true consumes the tap. */
fun interface ImageInfo {
    fun onTap(e: MotionEvent): Boolean
}

/** Raw touch listener of the `onInterceptTouch` attribute; its result replaces the detector's. */
fun interface OfflineConfig {
    fun onTouch(event: MotionEvent): Boolean
}

/** Swipe listener of the `onTouchDirection` attribute; each returns true to consume the move. */
interface TouchDirectionListener {
    /**
     * Every direction defaults to false. An implementation overrides only the swipes it handles
     * and leaves the other moves unconsumed.
     */
    fun onUpSwipe(): Boolean = false
    fun onDownSwipe(): Boolean = false
    fun onLeftSwipe(): Boolean = false
    fun onRightSwipe(): Boolean = false
}

/** Click action of the `onSingleClick` attribute. */
fun interface ModelOption {
    fun onClick(view: View)
}
