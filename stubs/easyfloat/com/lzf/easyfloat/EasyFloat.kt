// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry here serves: only the
// members the app calls. Written from the app's calls. A float window here is a view laid over the
// activity's content (no system overlay window), draggable within its borders.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

/** Float windows by tag: build one with [with], then show, hide or dismiss it by its tag. */
class EasyFloat private constructor() {

    /** Collects a float window's settings; [show] lays it over the activity. */
    class Builder internal constructor(private val activity: Activity) {
        private val config = FloatConfig()

        fun setLayout(view: View, invokeView: ((View) -> Unit)? = null): Builder = apply {
            config.layoutView = view
            invokeView?.invoke(view)
        }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            config.gravity = gravity
            config.offsetX = offsetX
            config.offsetY = offsetY
        }

        fun setSidePattern(sidePattern: SidePattern): Builder = apply { config.sidePattern = sidePattern }

        fun registerCallbacks(callbacks: OnFloatCallbacks): Builder = apply { config.callbacks = callbacks }

        fun setTag(tag: String?): Builder = apply { config.floatTag = tag }

        /**
         * The gravity is stored but nothing in this stub reads it. EasyFloat uses it to decide
         * which edge stays in place when the float's layout changes size.
         */
        fun setLayoutChangedGravity(gravity: Int): Builder = apply { config.layoutChangedGravity = gravity }

        fun setBorder(
            left: Int = 0,
            top: Int = 0,
            right: Int = Int.MAX_VALUE,
            bottom: Int = Int.MAX_VALUE
        ): Builder = apply {
            config.leftBorder = left
            config.topBorder = top
            config.rightBorder = right
            config.bottomBorder = bottom
        }

        /** Lays the window over the activity's content; a tag already showing is replaced. */
        fun show() {
            val tag = config.floatTag ?: DEFAULT_TAG
            // A float that already holds this tag is dismissed and replaced here. EasyFloat
            // instead keeps the existing float and reports createdResult(false, ...) for a
            // repeated tag.
            dismiss(tag)
            val view = config.layoutView
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            if (view == null || content == null) {
                config.callbacks?.createdResult(false, "no layout or no activity content", null)
                return
            }
            (view.parent as? ViewGroup)?.removeView(view)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.gravity
            )
            val horizontal = config.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
            val vertical = config.gravity and Gravity.VERTICAL_GRAVITY_MASK
            if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) params.rightMargin = -config.offsetX
            else params.leftMargin = config.offsetX
            if (vertical == Gravity.BOTTOM) params.bottomMargin = -config.offsetY
            else params.topMargin = config.offsetY
            content.addView(view, params)
            config.isShow = true
            windows[tag] = Window(content, config)
            attachDrag(view, config)
            config.callbacks?.createdResult(true, null, view)
        }
    }

    private class Window(val parent: ViewGroup, val config: FloatConfig)

    companion object {
        private const val DEFAULT_TAG = "default"
        private val windows = mutableMapOf<String, Window>()

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = windows[tag ?: DEFAULT_TAG]?.config?.isShow == true

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = windows[tag ?: DEFAULT_TAG]?.config?.layoutView

        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) {
            val window = windows[tag ?: DEFAULT_TAG] ?: return
            val view = window.config.layoutView ?: return
            view.visibility = View.VISIBLE
            window.config.isShow = true
            window.config.callbacks?.show(view)
        }

        @JvmStatic
        @JvmOverloads
        fun hide(tag: String? = null) {
            val window = windows[tag ?: DEFAULT_TAG] ?: return
            val view = window.config.layoutView ?: return
            view.visibility = View.GONE
            window.config.isShow = false
            window.config.callbacks?.hide(view)
        }

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null) {
            val window = windows.remove(tag ?: DEFAULT_TAG) ?: return
            window.config.layoutView?.let { window.parent.removeView(it) }
            window.config.isShow = false
            window.config.callbacks?.dismiss()
        }

        /** Dragging moves the view within its borders; on release it sticks to its side. */
        @SuppressLint("ClickableViewAccessibility")
        private fun attachDrag(view: View, config: FloatConfig) {
            var lastX = 0f
            var lastY = 0f
            var dragging = false
            view.setOnTouchListener { v, event ->
                config.callbacks?.touchEvent(v, event)
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        lastY = event.rawY
                        dragging = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - lastX
                        val dy = event.rawY - lastY
                        if (dragging || dx * dx + dy * dy > 64f) {
                            dragging = true
                            val parent = v.parent as? View
                            // Only y is kept within topBorder and bottomBorder. leftBorder and
                            // rightBorder are never read, so x is not clamped. EasyFloat keeps x
                            // within the left and right borders as well.
                            val maxY = minOf(config.bottomBorder, (parent?.height ?: Int.MAX_VALUE) - v.height)
                            val newY = (v.y + dy).coerceIn(config.topBorder.toFloat(), maxOf(config.topBorder, maxY).toFloat())
                            v.x += dx
                            v.y = newY
                            lastX = event.rawX
                            lastY = event.rawY
                            config.callbacks?.drag(v, event)
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                        val parentWidth = (v.parent as? View)?.width ?: 0
                        // Only the four left and right patterns move the view here, and they jump
                        // there at once. EasyFloat animates the RESULT_ snaps and also handles its
                        // other side patterns, such as the automatic ones.
                        when (config.sidePattern) {
                            SidePattern.RESULT_RIGHT, SidePattern.RIGHT -> v.x = (parentWidth - v.width).toFloat()
                            SidePattern.RESULT_LEFT, SidePattern.LEFT -> v.x = 0f
                            else -> {}
                        }
                        config.callbacks?.dragEnd(v)
                    }
                }
                dragging
            }
        }
    }
}
