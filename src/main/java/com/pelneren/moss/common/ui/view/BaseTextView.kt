/*
 * A TextView base class whose bringPointIntoView always returns false, so no text offset is
 * scrolled into view in subclasses.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class BaseTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * 禁止TextView自动滚动到指定位置
     */
    override fun bringPointIntoView(offset: Int): Boolean = false
}
