/*
 * Draws a circular progress ring: a track circle in the theme color, then a four-color
 * sweep-gradient arc from twelve o'clock whose sweep is progress out of 100. In indeterminate mode
 * the arc is fixed at half a circle, and an endless animator spins the whole view instead.
 * updateAnimation decides whether that spinner runs. It is called when indeterminate, visibility
 * or window attachment changes, so the spinner runs only while the view is attached and visible.
 * The gradient shader is cached and dropped on resize so it is rebuilt around the new centre.
 */
package com.pelneren.moss.common.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import app.util.intDpToPx
import app.log.Logger

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * 当前进度
     */
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    private val maxProgress = 100
    private val strokeWidth = 3.intDpToPx()
    private val progressPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth.toFloat()
        }
    }

    private val colorStart = Color.parseColor("#FEB870")
    private val colorSecond = Color.parseColor("#F55B94")
    private val colorThird = Color.parseColor("#C85CFF")
    private val colorEnd = Color.parseColor("#3F7FF9")
    private var shader: SweepGradient? = null

    /**
     * 是否处于不确定进度模式
     */
    var indeterminate: Boolean = false
        set(value) {
            field = value
            // Setting this before attach only stops the animator; onAttachedToWindow calls
            // updateAnimation again and starts it then.
            updateAnimation()
        }

    fun updateAnimation() {
        if (indeterminate) {
            if (isAttachedToWindow && visibility == VISIBLE) {
                startAnimator()
            } else {
                stopAnimator()
            }
        } else {
            stopAnimator()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        val x = measuredWidth * 0.5f
        val y = measuredHeight * 0.5f
        // Half the stroke width is subtracted so the whole stroke stays inside the view, e.g.
        // 100px wide with a 9px stroke gives r = 50 - 9/2 = 46 (integer division).
        val r = x - strokeWidth / 2
        progressPaint.apply {
            color = ResourceUtils.getColorFromApp(ThemeRes.color.progressTrack)
            canvas.drawCircle(x, y, r, progressPaint)
        }
        // Built lazily on draw because it needs the view centre; onSizeChanged nulls it so the
        // next draw recreates it.
        if (shader == null) {
            shader = SweepGradient(x, y, intArrayOf(colorStart, colorSecond, colorThird, colorEnd), null)
        }
        progressPaint.apply {
            alpha = 255
            shader = this@CircleProgressBar.shader
        }

        // SweepGradient and drawArc both start at three o'clock; rotating by -90 degrees moves the
        // start of the arc and the gradient to the top.
        canvas.rotate(-90f, x, y)

        // Sweep is progress * 360 / 100, e.g. progress 25 draws 90 degrees; indeterminate always
        // draws 180 degrees, which the view rotation then spins.
        val animProgress = if (indeterminate) {
            50
        } else {
            progress
        }
        canvas.drawArc(
            strokeWidth.times(0.5f),
            strokeWidth.times(0.5f),
            width.minus(strokeWidth.times(0.5f)),
            height.minus(strokeWidth.times(0.5f)),
            0f,
            animProgress.toFloat().times(360f).div(maxProgress),
            false,
            progressPaint
        )
        // Removed so the next draw's track circle uses the plain theme color rather than the
        // gradient.
        progressPaint.shader = null
        canvas.restore()
    }

    private var animator: ValueAnimator? = null
    fun startAnimator() {
        // A second call while spinning keeps the current spin instead of restarting from 0
        // degrees.
        if (animator?.isRunning == true) {
            return
        }
        Logger.log("CircleProgressbar") { "${this.hashCode()} startAnimator" }
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                // Sets the View's own rotation property, not the canvas, giving one full turn per
                // second.
                rotation = animatedValue
            }
            doOnCancel {
                Logger.log("CircleProgressbar") { "${this.hashCode()} doOnCancel" }
                // Puts the view back upright when the spin is stopped.
                rotation = 0f
            }
            doOnEnd {
                Logger.log("CircleProgressbar") { "${this.hashCode()} doOnEnd" }
                rotation = 0f
            }
            start()
        }
    }

    fun stopAnimator() {
        animator?.cancel()
        // Cleared so the next startAnimator builds a fresh animator.
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shader = null
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateAnimation()
    }

}
