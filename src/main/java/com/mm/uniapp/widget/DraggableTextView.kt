/*
 * A text view that the user can drag by touch inside its parent while still getting clicks from
 * short taps. ACTION_DOWN stores the gap between the view's position and the raw finger position,
 * plus the down point and time. Each ACTION_MOVE adds that gap to the new raw position and clamps
 * the result to the parent's bounds. ACTION_UP checks elapsed time and distance to decide whether
 * to call performClick. The parent size is cached on attach, on layout and on each down, and the
 * cache is used when the parent reports a zero size.
 */
package com.mm.uniapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

open class DraggableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var offsetX = 0f
    private var offsetY = 0f
    private var startX = 0f
    private var startY = 0f
    private var parentWidth = 0
    private var parentHeight = 0
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTime = 0L

    /**
     * Takes each axis from the live parent size when it is positive and from the cache otherwise.
     * With no View parent it returns the cached pair, which may be (0, 0) and then turns clamping
     * off.
     */
    private fun getParentSize(): Pair<Int, Int> {
        val parentView = parent as? View
        return if (parentView != null) {
            val w = if (parentView.width > 0) parentView.width else parentWidth
            val h = if (parentView.height > 0) parentView.height else parentHeight
            Pair(w, h)
        } else {
            Pair(parentWidth, parentHeight)
        }
    }

    /**
     * Overwrites the cache even when the parent has not been measured yet and reports zero.
     */
    fun updateParentSize() {
        val parentView = parent as? View
        parentView?.let {
            parentWidth = it.width
            parentHeight = it.height
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateParentSize()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateParentSize()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 更新父容器尺寸（可能还没有布局完成）
                updateParentSize()
                // Example: x = 100 and rawX = 350 give offsetX = -250. A later rawX of 400 then
                // gives newX = 150, so the grabbed point stays under the finger.
                offsetX = x - event.rawX
                offsetY = y - event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                downTime = System.currentTimeMillis()
                startX = x
                startY = y
                // Stops ancestors such as scrolling containers from taking over the gesture, so
                // MOVE and UP keep reaching this view.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Returning true on DOWN is what makes the framework deliver the later MOVE and UP
                // events to this view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                var newX = event.rawX + offsetX
                var newY = event.rawY + offsetY

                // 被点击的子view不能移出父view
                val (maxWidth, maxHeight) = getParentSize()
                
                // 边界检查
                val finalX = if (maxWidth > 0) {
                    // The view is kept fully inside the parent. If the view is wider than the
                    // parent, the upper bound is held at zero so the range stays valid.
                    newX.coerceIn(0f, (maxWidth - width).coerceAtLeast(0).toFloat())
                } else {
                    // When the parent width is unknown (0), X is left unclamped.
                    newX
                }
                
                val finalY = if (maxHeight > 0) {
                    // Example: parent height 800 and view height 100 give a range of 0..700, so
                    // newY = 750 becomes 700.
                    newY.coerceIn(0f, (maxHeight - height).coerceAtLeast(0).toFloat())
                } else {
                    newY
                }

                // Setting x and y moves the view by changing its translation, not its layout
                // position.
                x = finalX
                y = finalY
                return true
            }

            MotionEvent.ACTION_UP -> {
                // 判断是否为点击事件：时间短且移动距离小
                val clickDuration = System.currentTimeMillis() - downTime
                val moveDistanceX = abs(event.rawX - downRawX)
                val moveDistanceY = abs(event.rawY - downRawY)
                
                // A tap must last under the long press timeout and move less than the touch slop
                // on both axes. A slower press with no movement does not trigger a click.
                if (clickDuration < ViewConfiguration.getLongPressTimeout() && moveDistanceX < touchSlop && moveDistanceY < touchSlop) {
                    // 视为点击事件
                    performClick()
                }
                // UP is consumed whether or not it counted as a click. ACTION_CANCEL falls through
                // to the default handling.
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }
}
