/*
 * Builds a fixed pull-to-refresh header for SmartRefreshLayout: a vertical, centered column with a
 * 16dp themed icon above a themed 12sp caption, padded 12dp top and bottom. The layout calls the
 * RefreshHeader callbacks as the user drags and releases. Here most of them only log or do
 * nothing, so the header keeps no state and its content does not change with drag progress.
 */
package com.pelneren.moss.common.ui.list.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import app.log.Logger
import app.util.dpToPxInt

internal class CommonRefreshHeader(context: Context) : LinearLayout(context), RefreshHeader {

    init {
        setPadding(0, 12f.dpToPxInt(), 0, 12f.dpToPxInt())
        orientation = VERTICAL
        gravity = Gravity.CENTER

        ImageView(context).apply {
            setImageDrawable(
                ResourceUtils.getDrawable(ThemeRes.drawable.refresh_header_icon)
            )
            // The icon is added first, so it sits above the caption in the vertical column.
            addView(this, ViewGroup.LayoutParams(16f.dpToPxInt(), 16f.dpToPxInt()))
        }

        TextView(context).apply {
            text = ResourceUtils.getString(ThemeRes.string.refresh_header_text)
            textSize = 12f
            setTextColor(ResourceUtils.getColor(ThemeRes.color.refresh_header_text_color))
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // MarginLayoutParams is used because plain LayoutParams carries no margins, and
                // the 4dp top margin separates the caption from the icon.
                topMargin = 4f.dpToPxInt()
            }
            addView(this, params)
        }
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide in together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        Logger.logDebug("RefreshHeader") { "onStartAnimator height: $height, maxDragHeight: $maxDragHeight" }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        Logger.logDebug("RefreshHeader") { "onReleased height: $height, maxDragHeight: $maxDragHeight" }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        Logger.logDebug("RefreshHeader") { "onFinish success: $success" }
        // Tells the layout to wait 500 ms after the refresh ends before it closes the header, so
        // the header stays visible briefly.
        return 500
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        Logger.logDebug("RefreshHeader") { "onStateChanged oldState: $oldState, newState: $newState" }
        when (newState) {
            RefreshState.Refreshing -> {
                RefreshState.RefreshFinish
            }
            else -> {}
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    /** The header never opens by itself; the layout's refresh call opens it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
