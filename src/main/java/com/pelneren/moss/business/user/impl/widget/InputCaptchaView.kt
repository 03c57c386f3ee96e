/*
 * Draws a six-digit code entry as a row of six boxed TextViews, with an EditText laid over the
 * whole FrameLayout that takes the keyboard input. Each text change in the EditText is copied
 * character by character into the boxes. Once the text reaches six characters, the registered
 * callback receives it. clearInput, requestInputFocus and hideKeyboard each find the EditText
 * again by scanning the children.
 */
package com.pelneren.moss.business.user.impl.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.util.dpToPxInt
import com.google.android.material.internal.TextWatcherAdapter
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils

class InputCaptchaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {

        /**
         * Sets both the number of digit boxes and the EditText's length filter, so each accepted
         * character has a box.
         */
        private const val INPUT_MAX_LENGTH = 6

        /**
         * The getters convert on every read. With a 9dp gap before every box but the first, the
         * row is 6 × 44 + 5 × 9 = 309dp wide.
         */
        private val VIEW_SIZE: Int get() = 44f.dpToPxInt
        private val VIEW_MARGIN: Int get() = 9f.dpToPxInt
        private const val TEXT_SIZE = 28f
    }

    private val digitViews = mutableListOf<TextView>()

    /**
     * Stays null until setInputFinishCallback is called, so a complete code typed before that is
     * not delivered.
     */
    private var inputFinishCallback: ((String) -> Unit)? = null

    init {

        // Drawing view
        LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL

            repeat(INPUT_MAX_LENGTH) { index ->
                TextView(context).apply {
                    textSize = TEXT_SIZE
                    setTextColor(ResourceUtils.getColor(R.color.ca_text_color_01))
                    gravity = Gravity.CENTER
                    setPadding(0, 0, 0, 0)
                    background = ResourceUtils.getDrawable(R.drawable.bg_captcha_digit)
                }.let {
                    digitViews += it

                    ViewGroup.MarginLayoutParams(
                        VIEW_SIZE, VIEW_SIZE
                    ).let { layoutParams ->
                        if (index > 0) {
                            layoutParams.leftMargin = VIEW_MARGIN
                        }
                        addView(it, layoutParams)
                    }
                }
            }
        }.let {
            // The row is added first, so the EditText added below is drawn above it and takes the
            // touches.
            addView(it)
        }

        // Input
        EditText(context).apply {
            isCursorVisible = false
            setTextColor(ResourceUtils.getColor(R.color.transactions_color))
            background = ResourceUtils.getDrawable(R.color.transactions_color)
            // The length filter rejects a seventh digit, so the text never grows past the box
            // count.
            filters = arrayOf(InputFilter.LengthFilter(INPUT_MAX_LENGTH))
            maxLines = 1
            inputType = InputType.TYPE_CLASS_NUMBER
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Box i shows character i or empty text. With "12345", the sixth box is blank,
                    // and clearing the text blanks all six.
                    digitViews.forEachIndexed { index, textView ->
                        textView.text = s.getOrNull(index)?.toString() ?: ""
                    }

                    // Fires on each change that leaves exactly six characters. For example, typing
                    // "6" after "12345" passes "123456".
                    if (s.length == INPUT_MAX_LENGTH) {
                        inputFinishCallback?.invoke(s.toString())
                    }
                }
            })
        }.let {
            addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    fun setInputFinishCallback(callback: (String) -> Unit) {
        inputFinishCallback = callback
    }

    /**
     * Returns the first EditText child, or null if there is none. The init block always adds one.
     */
    private fun getEditText() = children.let {
        return@let it.find { v -> v is EditText } as? EditText
    }

    fun clearInput() {
        getEditText()?.text?.clear()
    }

    fun requestInputFocus() {
        getEditText()?.requestFocus()
    }

    fun hideKeyboard() {
        getEditText()?.let { ViewAnimUtils.hideSoftInput(it) }
    }
}

/** The same as [dpToPxInt], read as a property. */
private val Float.dpToPxInt: Int get() = dpToPxInt()
