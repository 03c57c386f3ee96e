// Stand-in for the NiftySlider library (com.litao.slider), which no registry here serves: a
// horizontal slider view with only the members the app calls. Written from the app's calls.
package com.litao.slider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider: a track, the part of it up to [value] drawn active, and a round thumb.
 * Dragging or tapping moves the value between [valueFrom] and [valueTo] and reports it.
 */
open class BaseSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var valueFrom: Float = 0f
        set(v) {
            field = v
            invalidate()
        }

    var valueTo: Float = 100f
        set(v) {
            field = v
            value = value
            invalidate()
        }

    var value: Float = 0f
        set(v) {
            field = v.coerceIn(valueFrom, maxOf(valueFrom, valueTo))
            invalidate()
        }

    var trackTintList: ColorStateList? = ColorStateList.valueOf(Color.WHITE)
        set(v) {
            field = v
            invalidate()
        }

    var trackInactiveTintList: ColorStateList? = ColorStateList.valueOf(Color.GRAY)
        set(v) {
            field = v
            invalidate()
        }

    var thumbTintList: ColorStateList? = ColorStateList.valueOf(Color.WHITE)
        set(v) {
            field = v
            invalidate()
        }

    var thumbShadowColor: Int = Color.TRANSPARENT

    var trackHeight: Float = 3f * resources.displayMetrics.density
    var thumbRadius: Float = 6f * resources.displayMetrics.density

    /** True from the touch that starts a drag until it is released. */
    var isDragging: Boolean = false
        private set

    private val touchStartListeners = mutableListOf<(BaseSlider) -> Unit>()
    private val touchStopListeners = mutableListOf<(BaseSlider) -> Unit>()
    private val valueListeners = mutableListOf<(BaseSlider, Float, Boolean) -> Unit>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** Sets the value; [animate] is accepted for the callers and the change is immediate. */
    open fun setValue(value: Float, animate: Boolean) {
        val old = this.value
        this.value = value
        if (old != this.value) valueListeners.toList().forEach { it(this, this.value, false) }
    }

    fun addOnSliderTouchStartListener(listener: (BaseSlider) -> Unit) {
        touchStartListeners += listener
    }

    fun addOnSliderTouchStopListener(listener: (BaseSlider) -> Unit) {
        touchStopListeners += listener
    }

    /** [listener] gets the slider, the new value and whether the user moved it. */
    fun addOnValueChangeListener(listener: (BaseSlider, Float, Boolean) -> Unit) {
        valueListeners += listener
    }

    private fun valueAt(x: Float): Float {
        val left = paddingLeft + thumbRadius
        val right = width - paddingRight - thumbRadius
        if (right <= left) return valueFrom
        val fraction = ((x - left) / (right - left)).coerceIn(0f, 1f)
        return valueFrom + fraction * (valueTo - valueFrom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                isDragging = true
                touchStartListeners.toList().forEach { it(this) }
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (isDragging) moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                moveTo(event.x)
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                touchStopListeners.toList().forEach { it(this) }
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val newValue = valueAt(x)
        if (newValue != value) {
            value = newValue
            valueListeners.toList().forEach { it(this, value, true) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft + thumbRadius
        val right = width - paddingRight - thumbRadius
        val cy = height / 2f
        val range = valueTo - valueFrom
        val fraction = if (range > 0f) (value - valueFrom) / range else 0f
        val thumbX = left + (right - left) * fraction
        paint.color = trackInactiveTintList?.defaultColor ?: Color.GRAY
        rect.set(left, cy - trackHeight / 2, right, cy + trackHeight / 2)
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, paint)
        paint.color = trackTintList?.defaultColor ?: Color.WHITE
        rect.set(left, cy - trackHeight / 2, thumbX, cy + trackHeight / 2)
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, paint)
        paint.color = thumbTintList?.defaultColor ?: Color.WHITE
        canvas.drawCircle(thumbX, cy, thumbRadius, paint)
    }
}
