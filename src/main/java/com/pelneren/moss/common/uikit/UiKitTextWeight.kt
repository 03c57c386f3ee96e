/*
 * Data-binding adapters that style a TextView by changing its typeface or its paint: font weight,
 * gradient text, strikethrough and bold. The gradient adapter saves its latest arguments as a
 * Runnable in a view tag. It also registers one TextWatcher per view, which reruns that Runnable
 * after each text change so the gradient is rebuilt for the new text width. The last three
 * functions forward to the adapters for calls made from code.
 */
package com.pelneren.moss.common.uikit

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.BindingAdapter

object UiKitTextWeight {

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["fontWeight"])
    fun setFontWeight(textView: TextView, weight: Int) {
        try {
            // Before API 28 there is no Typeface.create that takes a numeric weight, so the weight
            // falls into two styles: 400 or less gives NORMAL, and anything above that, such as
            // 500 or 700, gives BOLD.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                textView.setTypeface(
                    textView.typeface,
                    if (weight <= 400) {
                        Typeface.NORMAL
                    } else {
                        Typeface.BOLD
                    }
                )
            } else {
                // On API 28 and above, the exact weight is applied to the current family, and
                // false keeps the text upright rather than italic.
                textView.typeface = Typeface.create(textView.typeface, weight, false)
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = [
            "withGradient",
            "defaultTextColor",
            "gradientStartColor",
            "gradientCenterColor",
            "gradientEndColor",
            "gradientHorizontal"
        ]
    )
    /**
     * The gradient is used only when withGradient is true and both the start and end colors are
     * given. Otherwise the shader is cleared and defaultTextColor, if given, becomes the plain
     * text color.
     */
    fun setTextGradient(
        textView: TextView,
        withGradient: Boolean,
        defaultTextColor: Int? = null,
        gradientStartColor: Int? = null,
        gradientCenterColor: Int? = null,
        gradientEndColor: Int? = null,
        gradientHorizontal: Boolean = true,
    ) {
        if (withGradient && gradientStartColor != null && gradientEndColor != null) {
            val colors = mutableListOf<Int>(gradientStartColor, gradientEndColor)
            if (gradientCenterColor != null) {
                // The center color is inserted between the ends, so the array reads start, center,
                // end.
                colors.add(1, gradientCenterColor)
            }
            val colorItems = colors.toIntArray()
            val positions = mutableListOf<Float>(0f, 1f)
            if (gradientCenterColor != null) {
                // Positions stay parallel to the colors. Two colors get stops 0 and 1, and three
                // colors get 0, 0.7 and 1, which places the center color at 70% of the run.
                positions.add(1, 0.7f)
            }
            val positionItems = positions.toFloatArray()

            // The width is that of the whole text in the current paint, so the gradient spans the
            // glyphs rather than the view.
            val width = textView.paint.measureText(textView.text.toString())
            // In horizontal mode the line runs from the top-left corner to (width,
            // measuredHeight). Otherwise both x values are width/2, so the line is vertical. For
            // width 200 and height 40 this gives (0,0)→(200,40) or (100,0)→(100,40). CLAMP repeats
            // the end colors beyond those points.
            val gradient = LinearGradient(
                if (gradientHorizontal) 0f else width / 2,
                0f,
                if (gradientHorizontal) width else width / 2,
                textView.measuredHeight.toFloat(),
                colorItems,
                positionItems,
                Shader.TileMode.CLAMP
            )
            textView.paint.setShader(gradient)
            // Changing the paint's shader does not redraw the view by itself, so the view is
            // invalidated.
            textView.invalidate()
        } else {
            // Removing the shader lets the normal text color draw again.
            textView.paint.shader = null
            if (defaultTextColor != null) {
                textView.setTextColor(defaultTextColor)
            }
            textView.invalidate()
        }
        // The tag holds the arguments of the latest call and marks that the text watcher has
        // already been registered on this view
        val watcherRegistered = textView.getTag(R.id.client_audit_view_tag) != null
        // The Runnable calls this method again. By then the tag is already set, so a rerun never
        // registers a second watcher.
        textView.setTag(R.id.client_audit_view_tag, Runnable {
            setTextGradient(
                textView,
                withGradient,
                defaultTextColor,
                gradientStartColor,
                gradientCenterColor,
                gradientEndColor,
                gradientHorizontal,
            )
        })
        if (!watcherRegistered) {
            // Only one watcher is added per view. Every text change reapplies the arguments
            // stored in the tag by the latest call.
            textView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // This runs after every edit, including setText, and the rerun measures the new
                // text. The rerun changes only the paint, color and tag, never the text, so it
                // does not trigger itself again.
                override fun afterTextChanged(editable: Editable?) {
                    (textView.getTag(R.id.client_audit_view_tag) as? Runnable)?.run()
                }
            })
        }
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["strikethrough"])
    fun setStrikethrough(textView: TextView, strikethrough: Boolean) {
        // Only the strikethrough bit is set or cleared; the other paint flags are kept as they
        // are.
        textView.paint.flags = if (strikethrough) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["textIsBold"])
    fun setTextBold(textView: TextView, bold: Boolean) {
        // A null typeface with a style makes TextView use the default family in that style, so any
        // custom family set earlier is dropped.
        textView.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    /** Font weight by number (400 regular ... 700 bold), as [setFontWeight]. */
    @JvmStatic
    fun setWeight(textView: TextView, weight: Int) = setFontWeight(textView, weight)

    /** Font weight by number, as [setFontWeight]. */
    @JvmStatic
    fun applyWeight(textView: TextView, weight: Int) = setFontWeight(textView, weight)

    /** Bold or normal text, as [setTextBold]. */
    @JvmStatic
    fun setBoldEnabled(textView: TextView, bold: Boolean) = setTextBold(textView, bold)
}
