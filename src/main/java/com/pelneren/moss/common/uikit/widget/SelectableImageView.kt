/*
 * An image view that flips its selected state on each touch down and reports the change to two-way
 * data binding. selectedState wraps View.isSelected and calls inverseBindingListener only when the
 * value really changes. onTouchEvent passes each event to a GestureDetector, whose onDown does the
 * toggle, and then still hands the event to the normal ImageView handling.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.InverseBindingListener

/**
 * 可选中的ImageView
 */
class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    /**
     * Called after each real change of selectedState. When it is null, changes are not reported.
     */
    var inverseBindingListener: InverseBindingListener? = null

    /**
     * 是否选中
     */
    var selectedState: Boolean
        get() = isSelected
        set(value) {
            if (isSelected != value) {
                isSelected = value
                inverseBindingListener?.onChange()
            }
        }

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // The toggle happens on the down event, before any up, so a press that turns into
                // a scroll still toggles.
                selectedState = !selectedState
                return super.onDown(e)
            }
        })

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            gestureDetector.onTouchEvent(it)
        }
        // The result comes from the normal ImageView handling, not from the detector.
        return super.onTouchEvent(event)
    }

}
