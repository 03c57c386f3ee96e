/*
 * Draws a horizontal row of rounded-rectangle page dots, with the current page shown as a wider
 * pill, and animates changes between pages. pageCount and currentPage come from XML attributes at
 * construction or from code. setCurrentPage clamps the index, setCurrentPageWrapped wraps it
 * around, and both either switch at once or call animateToPage. The ValueAnimator moves
 * animationFraction from 0 to 1, and onDraw uses it to shrink and fade the previous page while the
 * current one grows and brightens. onMeasure sizes the view for one pill plus pageCount-1 dots and
 * gaps.
 */
package com.pelneren.moss.common.uikit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelneren.moss.common.uikit.R
import kotlin.math.abs

/**
 * 页面指示器 - 基于圆角矩形实现，带动画效果
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 常量定义
    companion object {
        /**
         * Sizes are in dp and are turned into pixels by density below: the selected pill is 10x5
         * dp and the other dots are 5x5 dp.
         */
        const val SELECTED_WIDTH_DP = 10f
        const val SELECTED_HEIGHT_DP = 5f
        const val DOT_SIZE_DP = 5f
        const val CORNER_RADIUS_DP = 47.5f
        const val SPACING_DP = 5f
        const val ANIMATION_DURATION_MS = 300L
    }

    /**
     * Pixels per dp, so on a density of 3.0 the selected width is 30 px.
     */
    private val density = context.resources.displayMetrics.density

    private val selectedWidth: Float = SELECTED_WIDTH_DP * density

    private val selectedHeight: Float = SELECTED_HEIGHT_DP * density

    private val dotSize: Float = DOT_SIZE_DP * density

    private val cornerRadius: Float = CORNER_RADIUS_DP * density

    private val dotSpacing: Float = SPACING_DP * density

    /**
     * Both colors start at 0 and are filled by setDefaultColors before readAttributes runs, so XML
     * colors override the defaults.
     */
    private var selectedColor = 0
    private var unselectedColor = 0

    var pageCount: Int = 0
        set(value) {
            if (value == field) return
            // A negative count becomes 0. The early return compares the raw value, before this
            // coercion.
            field = value.coerceAtLeast(0)
            // Keeps currentPage in range when the count shrinks, so page 4 with a new count of 3
            // becomes 2.
            currentPage = if (field > 0) currentPage.coerceIn(0, field - 1) else 0
            requestLayout()
            invalidate()
        }

    var currentPage: Int = 0
        /**
         * Only this class changes the page, through the setters and animateToPage.
         */
        private set

    /**
     * -1 means no page change has happened yet. After an animation ends it keeps the old page,
     * which draws as a plain dot once the fraction is 1.
     */
    private var previousPage = -1
    private var pageAnimator: ValueAnimator? = null
    /**
     * 1 means the transition is finished. It starts there so the first draw shows end states.
     */
    private var animationFraction = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setDefaultColors()
        readAttributes(attrs)
    }

    // ==================== 初始化方法 ====================

    private fun setDefaultColors() {
        selectedColor = 0xE6FFFFFF.toInt() // 白色，90% 不透明度
        unselectedColor = 0x33FFFFFF // 白色，20% 不透明度
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        context.obtainStyledAttributes(attrs, R.styleable.PageIndicator).apply {
            try {
                // Assigning through the pageCount setter also clamps currentPage and requests a
                // layout.
                pageCount = getInt(R.styleable.PageIndicator_pageCount, 0).coerceAtLeast(0)

                // Clamped against the count that was just read, because the attribute order is not
                // enforced.
                currentPage = getInt(R.styleable.PageIndicator_currentPage, 0).let {
                    if (pageCount > 0) it.coerceIn(0, pageCount - 1) else 0
                }

                selectedColor = getColor(R.styleable.PageIndicator_selectedColor, selectedColor)
                unselectedColor = getColor(R.styleable.PageIndicator_unselectedColor, unselectedColor)
            } finally {
                recycle()
            }
        }
    }

    // ==================== 公开方法 ====================

    /**
     * 设置选中和未选中颜色
     */
    fun setColors(selected: Int, unselected: Int) {
        selectedColor = selected
        unselectedColor = unselected
        invalidate()
    }

    /**
     * 设置当前页面（夹取到有效范围）
     */
    fun setCurrentPage(index: Int, animate: Boolean = true) {
        if (pageCount <= 0) return

        // Out-of-range indexes clamp, so index 7 with 5 pages selects page 4.
        val targetPage = index.coerceIn(0, pageCount - 1)
        // An unchanged page returns early so a running animation is not restarted.
        if (targetPage == currentPage) return

        // A detached view jumps straight to the page, because onDetachedFromWindow cancels the
        // animator.
        if (animate && isAttachedToWindow) {
            animateToPage(targetPage)
        } else {
            currentPage = targetPage
            invalidate()
        }
    }

    /**
     * 设置当前页面（索引循环）
     */
    fun setCurrentPageWrapped(index: Int, animate: Boolean = true) {
        if (pageCount <= 0) return

        // Wraps in both directions. With 5 pages, -1 gives 4, -5 gives 0, -7 gives 3 and 7 gives
        // 2.
        val targetPage = when {
            index < 0 -> {
                val absValue = abs(index)
                val remainder = absValue % pageCount
                if (remainder == 0) 0 else pageCount - remainder
            }
            index >= pageCount -> index % pageCount
            else -> index
        }

        if (targetPage == currentPage) return

        if (animate && isAttachedToWindow) {
            animateToPage(targetPage)
        } else {
            currentPage = targetPage
            invalidate()
        }
    }

    // ==================== 动画逻辑 ====================

    private fun animateToPage(targetPage: Int) {
        // Cancelling stops the old animator's updates, so only the new transition writes
        // animationFraction.
        pageAnimator?.cancel()

        // The old page is recorded before switching so onDraw can animate it out.
        previousPage = currentPage
        currentPage = targetPage

        pageAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener { animation ->
                animationFraction = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Forcing the fraction to 1 leaves the dots in their end state if the view is reattached.
        pageAnimator?.cancel()
        animationFraction = 1f
    }

    // ==================== 绘制逻辑 ====================

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (pageCount <= 0) return

        val centerY = height / 2f
        // Dots are laid out from the left edge, each centered vertically.
        var currentX = 0f

        repeat(pageCount) { index ->
            val isTargetPage = index == currentPage
            // A page that is both current and previous is drawn in the static selected state.
            val isPreviousPage = index == previousPage && previousPage != -1

            // Picks each dot's width, height and color from whether it is entering, leaving or
            // static.
            val (dotWidth, dotHeight, dotColor) = when {
                isTargetPage && (previousPage == -1 || previousPage == currentPage) -> {
                    // 静态选中状态
                    Triple(selectedWidth, selectedHeight, selectedColor)
                }
                isPreviousPage -> {
                    // 移出动画状态
                    val fraction = animationFraction
                    // With density 1 and a fraction of 0.5, the leaving dot is lerp(10, 5, 0.5) =
                    // 7.5 px wide.
                    val width = lerp(selectedWidth, dotSize, fraction)
                    val height = lerp(selectedHeight, dotSize, fraction)
                    val color = blendColors(selectedColor, unselectedColor, fraction)
                    Triple(width, height, color)
                }
                isTargetPage && previousPage != -1 -> {
                    // 移入动画状态
                    val fraction = animationFraction
                    val width = lerp(dotSize, selectedWidth, fraction)
                    val height = lerp(dotSize, selectedHeight, fraction)
                    val color = blendColors(unselectedColor, selectedColor, fraction)
                    Triple(width, height, color)
                }
                else -> {
                    // 静态未选中状态
                    Triple(dotSize, dotSize, unselectedColor)
                }
            }

            // 绘制圆角矩形
            paint.color = dotColor
            canvas.drawRoundRect(
                currentX,
                centerY - dotHeight / 2,
                currentX + dotWidth,
                centerY + dotHeight / 2,
                cornerRadius,
                cornerRadius,
                paint
            )

            // The advance uses each dot's current width. The leaving and entering widths always
            // add up to 15 dp, so the row's total width stays at the measured width during the
            // animation.
            currentX += dotWidth + dotSpacing
        }
    }

    /**
     * 线性插值计算两个值之间的中间值
     */
    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        // For example, lerp(5, 10, 0.2) = 6.
        return start + (end - start) * fraction
    }

    /**
     * 按 ARGB 各分量线性混合两种颜色
     */
    private fun blendColors(from: Int, to: Int, fraction: Float): Int {
        // Splits both colors into 8-bit channels. Each channel is interpolated on its own and
        // truncated by toInt, so alpha going from 200 to 100 at a fraction of 0.25 gives 175.
        val startA = from shr 24 and 0xff
        val startR = from shr 16 and 0xff
        val startG = from shr 8 and 0xff
        val startB = from and 0xff
        val a = (startA + ((to shr 24 and 0xff) - startA) * fraction).toInt()
        val r = (startR + ((to shr 16 and 0xff) - startR) * fraction).toInt()
        val g = (startG + ((to shr 8 and 0xff) - startG) * fraction).toInt()
        val b = (startB + fraction * ((to and 0xff) - startB)).toInt()
        // Shifts each channel back into ARGB position. An alpha above 127 makes the Int negative,
        // which is the normal packed form.
        return b or ((a shl 24) or (r shl 16) or (g shl 8))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no pages the view takes no space.
        if (pageCount <= 0) {
            setMeasuredDimension(0, 0)
            return
        }

        // 计算总宽度：selectedWidth + (pageCount - 1) * dotSize + (pageCount - 1) * spacing
        val totalWidth = selectedWidth + (pageCount - 1) * dotSize + (pageCount - 1) * dotSpacing
        val maxHeight = maxOf(selectedHeight, dotSize)

        // resolveSize uses the spec size under EXACTLY and the smaller of the two sizes under
        // AT_MOST.
        setMeasuredDimension(
            resolveSize(totalWidth.toInt(), widthMeasureSpec),
            resolveSize(maxHeight.toInt(), heightMeasureSpec)
        )
    }
}
