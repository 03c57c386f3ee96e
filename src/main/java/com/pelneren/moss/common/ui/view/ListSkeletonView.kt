/*
 * Loading placeholder for lists that draws stacked rounded rectangles in the theme's skeleton
 * color and can pulse its own alpha between two values. The create helper sets item size, alphas
 * and duration after construction. startAlphaAnimation reads those fields when called, so later
 * changes take effect only on the next start. Cancelling returns the view to startAlpha.
 */
package com.pelneren.moss.common.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.animation.doOnCancel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import app.util.dpToPxInt

class ListSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        fun create(
            context: Context,
            itemHeight: Int = 180f.dpToPxInt(),
            dividerHeight: Int = 12f.dpToPxInt(),
            startAlpha: Float = 0.3f,
            endAlpha: Float = 0.75f,
            animDuration: Long = 1800L,
        ): ListSkeletonView {
            return ListSkeletonView(context).apply {
                this.itemHeight = itemHeight
                this.dividerHeight = dividerHeight
                this.startAlpha = startAlpha
                this.endAlpha = endAlpha
                this.animDuration = animDuration
            }
        }
    }

    private var animator: Animator? = null

    var itemHeight = 180f.dpToPxInt()
    var dividerHeight = 12f.dpToPxInt()
    var startAlpha = 0.75f
        set(value) {
            // The new value is applied to the view's alpha only when it differs, so the resting
            // look follows startAlpha.
            if (value != field) {
                alpha = value
            }
            field = value
        }

    var endAlpha = 0.3f
    var animDuration = 1800L

    private val rect = RectF()
    private val cornerRadius = 8f.dpToPxInt().toFloat()
    private val paint = Paint().apply {
        isAntiAlias = true
        color = ResourceUtils.getColorFromApp(ThemeRes.color.skeletonBackground)
    }

    init {
        // Applies the default start alpha before create or a caller overrides it.
        alpha = startAlpha
    }

    fun startAlphaAnimation() {
        cancelAnimation()
        // Animates the View alpha property by name; REVERSE with INFINITE repeat goes start to end
        // and back, one full cycle every two durations.
        ObjectAnimator.ofFloat(this, "alpha", startAlpha, endAlpha).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = animDuration
            doOnCancel {
                // Restores the resting alpha when the pulse is cancelled.
                alpha = startAlpha
            }
        }.run {
            animator = this
            start()
        }
    }

    fun cancelAnimation() {
        // The field keeps the cancelled animator; the next startAlphaAnimation replaces it.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // One extra row covers the partial row at the bottom, e.g. height 600 with 180 + 12 rows
        // gives 600 / 192 + 1 = 4 rows.
        val totalCount = height / (itemHeight + dividerHeight) + 1
        repeat(totalCount) { index ->
            rect.apply {
                left = paddingStart.toFloat()
                // Each row starts one item plus one divider below the previous, offset by the top
                // padding.
                top = paddingTop + index * (itemHeight + dividerHeight).toFloat()
                right = width.toFloat() - paddingEnd
                bottom = top + itemHeight
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
        canvas.restore()
    }

}
