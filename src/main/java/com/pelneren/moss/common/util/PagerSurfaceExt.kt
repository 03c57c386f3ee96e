package com.pelneren.moss.common.util

import android.graphics.PixelFormat
import android.view.SurfaceView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Readies a pager for pages inside a panel: the pager's inner list shows no overscroll glow and
 * does not keep pages out of layout for item animations.
 */
fun ViewPager2.setupPager() {
    (getChildAt(0) as? RecyclerView)?.let { list ->
        list.overScrollMode = View.OVER_SCROLL_NEVER
        // Without an item animator, a changed page is rebound in place and not held out of layout
        // while an animation runs.
        list.itemAnimator = null
    }
}

/**
 * Readies a player surface: it is translucent until the first frame, so what lies behind it (the
 * cover) shows instead of a black rectangle, and it stays below the window's other views.
 */
fun SurfaceView.initSurfaceView() {
    holder.setFormat(PixelFormat.TRANSLUCENT)
    // With setZOrderOnTop(true) the surface would sit above the window and hide the cover and the
    // controls.
    setZOrderOnTop(false)
}
