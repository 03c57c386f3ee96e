/*
 * A container that puts a full-size clickable view beneath its other children and forwards
 * horizontal drags to the NiftySlider given through setSlider. dispatchTouchEvent copies each DOWN
 * and holds it until the finger moves past the touch slop horizontally. It then replays the DOWN
 * to the slider, followed by every later MOVE and the final UP or CANCEL. Gestures that never pass
 * the slop never reach the slider. Every event still goes through normal child dispatch
 * afterwards.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.litao.slider.NiftySlider
import kotlin.math.abs

/**
 * 自定义触摸区域容器：在容器内动态添加一个可点击的触摸区域，
 * 当识别为水平拖动时将事件转发给 NiftySlider 处理。
 */
class SliderTouchAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var slider: NiftySlider? = null
    private var touchDownX: Float = 0f
    private var isDragging: Boolean = false
    private var pendingDownEvent: MotionEvent? = null
    /**
     * Generated once per instance and used to avoid adding the touch area twice.
     */
    private val touchAreaId: Int = View.generateViewId()
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    fun setSlider(slider: NiftySlider) {
        this.slider = slider
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                isDragging = false
                // 缓存一次 DOWN 事件，用于在判定拖动后回放给 slider
                pendingDownEvent = MotionEvent.obtain(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // Only horizontal distance counts. With a slop of 24 px, a move of 30 px to the
                // side starts a drag, while vertical movement never does.
                val dx = abs(ev.x - touchDownX)
                // Once dragging has started, every later MOVE is forwarded, even if the finger
                // comes back within the slop.
                if (dx >= touchSlop || isDragging) {
                    if (!isDragging) {
                        // 首次判定为拖动时，补发 DOWN
                        pendingDownEvent?.let {
                            slider?.onTouchEvent(it)
                        }
                        pendingDownEvent = null
                    }
                    isDragging = true
                    slider?.onTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    slider?.onTouchEvent(ev)
                }
                // 清理缓存
                pendingDownEvent = null
            }
        }
        // Normal dispatch always runs too, so children still receive every event and its result is
        // returned.
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 动态添加一个铺满容器的触摸区域 View，作为第一个子 View 插入
        if (findViewById<View>(touchAreaId) == null) {
            val touchArea = TextView(context).apply {
                id = touchAreaId
                // Being clickable, it consumes DOWN, so this container keeps getting the MOVE and
                // UP events of the gesture.
                isClickable = true
            }
            // MATCH_CONSTRAINT with all four sides tied to the parent makes it fill the container.
            val lp = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            // Index 0 puts it below the other children, so children added later get touches first.
            addViewInLayout(touchArea, 0, lp)
        }
    }
}
