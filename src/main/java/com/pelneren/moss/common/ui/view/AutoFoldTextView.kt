/*
 * Shows text folded to a set number of lines with a trailing expand link, and offers a collapse
 * link once expanded. setContent sets the raw text and waits for the next pre-draw, when a layout
 * exists. If the text needs more lines than allowed, it builds and caches a collapsed and an
 * expanded spannable, then shows the collapsed one. collapse and expand only swap the line limit
 * and the cached text. Link clicks reach them through the click handlers, which first offer the
 * click to the FoldListener.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnPreDraw
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.getColorFromApp
import com.pelneren.moss.common.util.getStringRes
import com.pelneren.moss.common.util.isEllipsized
import com.pelneren.moss.common.util.runCatchingOrNull
import app.log.Logger

class AutoFoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {


    fun setContentWithMaxLines(text: CharSequence?, maxLine: Int) {
        this.maxLines = maxLine
        setContent(text)
    }

    /**
     * Built on first use, after init has read the labels; only the label after the leading
     * ellipsis is clickable.
     */
    private val ellipsisTextSpannable: SpannableString by lazy { makeLinkSpan("… ", expandLabel, ::onExpandClick) }

    private val foldTextSpannable: SpannableString by lazy { makeLinkSpan(" ", collapseLabel, ::onCollapseClick) }

    // 用空格填充指定宽度
    private fun buildSpacer(paint: TextPaint, widthPx: Float): String {
        val textWidth = runCatching { paint.measureText(" ") }.getOrDefault(paint.textSize)
        return " ".repeat((widthPx / textWidth).toInt())
    }


    private var content: CharSequence? = null
    /**
     * Both are cleared by setContent and stay null when the text fits, so collapse and expand then
     * only change the line limit.
     */
    private var collapsedText: CharSequence? = null
    private var expandedText: CharSequence? = null
    private var foldListener: FoldListener? = null

    /**
     * Fold limit kept apart from the TextView's own limit, which expand raises to Int.MAX_VALUE.
     */
    private var maxLines = 2
    private var linkColor = -1
    private var expandLabel: String = ""
    private var collapseLabel: String = ""
    private var linkFakeBold = true
    private var collapseEnabled = true
    private var expandEnabled = true

    /**
     * When true the collapse link follows the text directly; when false it is pushed to the right
     * edge with spaces.
     */
    var inlineFold: Boolean = true

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AutoFoldTextView).apply {
            maxLines = getInt(R.styleable.AutoFoldTextView_maxLine, 2)
            linkColor = getColor(R.styleable.AutoFoldTextView_linkColor, getColorFromApp(R.color.fold_text_link))
            expandLabel = getString(R.styleable.AutoFoldTextView_unfoldText) ?: getStringRes(R.string.fold_text_expand)
            collapseLabel = getString(R.styleable.AutoFoldTextView_foldText) ?: getStringRes(R.string.fold_text_collapse)
            collapseEnabled = getBoolean(R.styleable.AutoFoldTextView_collapseEnable, true)
            expandEnabled = getBoolean(R.styleable.AutoFoldTextView_expandEnable, true)
            linkFakeBold = getBoolean(R.styleable.AutoFoldTextView_linkBold, true)
        }

        setMaxLines(maxLines)
    }

    fun collapse() {
        setMaxLines(maxLines)
        val textTmp = collapsedText
        if (textTmp != null) {
            text = textTmp
        }
    }

    fun expand() {
        setMaxLines(Int.MAX_VALUE)
        val textTmp = expandedText
        if (textTmp != null) {
            text = textTmp
        }
    }

    fun setFoldListener(listener: FoldListener) {
        this.foldListener = listener
    }

    fun setContent(text: CharSequence?) {
        this.content = text
        collapsedText = null
        expandedText = null
        setText(text)
        setMaxLines(maxLines)
        ellipsize = null
        // Runs once before the next draw, when lineCount and layout reflect the new text under the
        // fold limit.
        doOnPreDraw {
            Logger.logDebug("AutoFoldTextView") { "onPreDraw ${isEllipsized()} $lineCount $maxLines ${this.text}" }
            // Only overflowing text gets the links; the movement method lets the ClickableSpans
            // receive touches.
            if (lineCount > maxLines) {
                runCatchingOrNull {
                    collapsedText = computeCollapsedText()
                    expandedText = computeExpandedText()
                    collapse()
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = getColorFromApp(R.color.fold_text_highlight)
                }
            }
        }
    }

    /**
     * A listener returning true consumes the click, and the default fold change is skipped.
     */
    private fun onCollapseClick(view: View) {
        if (foldListener?.onFoldClick(this, true) == true) {
            return
        }
        if (collapseEnabled) {
            collapse()
        }
    }

    private fun onExpandClick(view: View) {
        if (foldListener?.onFoldClick(this, false) == true) {
            return
        }
        if (expandEnabled) {
            expand()
        }
    }

    private fun setLinkTextPaint(paint: TextPaint) {
        paint.color = linkColor
        paint.isUnderlineText = false
        paint.isFakeBoldText = linkFakeBold
    }

    /**
     * The span covers only the text after the spacer, so the leading ellipsis or space keeps
     * normal styling and is not clickable.
     */
    private fun makeLinkSpan(spacer: CharSequence, text: CharSequence, onClick: (View) -> Unit = {}) = SpannableString(spacer.toString() + text.toString()).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                setLinkTextPaint(ds)
            }
        }, spacer.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Keeps every line before the last visible one and drops characters from that line one at a
     * time until it plus the expand label fits the layout width; with maxLines 2, only line index
     * 1 is trimmed.
     */
    private fun computeCollapsedText(): CharSequence {
        val lineStart = layout.getLineStart(maxLines - 1)
        val lineEnd = layout.getLineEnd(maxLines - 1)
        val lastLineText = text.subSequence(lineStart, lineEnd).trim()
        val maxWidth = layout.width
        var truncatedText = lastLineText
        while (paint.measureText("$truncatedText$ellipsisTextSpannable") > maxWidth) {
            truncatedText = truncatedText.dropLast(1)
        }
        val result = SpannableStringBuilder()
        result.append(text.subSequence(0, lineStart))
        result.append(truncatedText)
        result.append(ellipsisTextSpannable)
        return result
    }

    private fun computeExpandedText(): CharSequence {
        // Without collapse support the full text is shown with no collapse link.
        if (!collapseEnabled) {
            return text
        }

        if (inlineFold) {
            // 直接拼接折叠文字内容
            val result = SpannableStringBuilder().apply {
                append(text)
                append(foldTextSpannable)
            }
            return result
        }

        // 手动增加换行测量展示区域，用空格指定换行
        val lastLineText = text.subSequence(layout.getLineStart(lineCount - 1), text.length)
        val maxWidth = layout.width

        val collapseWidth = paint.measureText(foldTextSpannable.toString())
        val lastLineWidth = paint.measureText(lastLineText.toString())
        return if (maxWidth < (lastLineWidth + collapseWidth)) {
            // expand时换行展示收起文案
            val spacer = buildSpacer(paint, maxWidth - collapseWidth)
            SpannableStringBuilder().apply {
                append(text)
                append("\n")
                append(spacer)
                append(foldTextSpannable)
            }
        } else {
            // expand不换行，在末尾展示收起文案
            val spacer = buildSpacer(paint, maxWidth - lastLineWidth - collapseWidth)
            SpannableStringBuilder().apply {
                append(text)
                append(spacer)
                append(foldTextSpannable)
            }
        }
    }

    /**
     * Return true from onFoldClick to handle a click yourself; isExpanded is true for the collapse
     * link and false for the expand link.
     */
    interface FoldListener {
        fun onFoldClick(textView: View, isExpanded: Boolean): Boolean
    }
}
