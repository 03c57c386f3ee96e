package com.pelneren.moss.common.util

import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import androidx.annotation.AttrRes
import app.util.dpToPxInt

/**
 * Get default height with given theme (e.g. from Context).
 */
fun Resources.Theme?.getDefaultHeight(): Int {
    // Falls back to 44dp in pixels when the theme is null or lacks the attribute.
    return getDimensionAttr(ThemeRes.attr.defaultHeight, dpToPxInt(44f))
}

/**
 * Get bool attr with given theme (e.g. from Context).
 */
fun Resources.Theme?.getBooleanAttr(
    @AttrRes attr: Int,
    default: Boolean
): Boolean {
    // A null theme returns the default without reading any attributes.
    return this?.withThemeAttrs(
        intArrayOf(attr)
    ) { ta ->
        ta.getBoolean(0, default)
    } ?: default
}

/**
 * Get color attr with given theme (e.g. from Context).
 */
fun Resources.Theme?.getColorAttr(
    @AttrRes attr: Int,
    default: Int
): Int {
    return this?.withThemeAttrs(
        intArrayOf(attr)
    ) { ta ->
        ta.getColor(0, default)
    } ?: default
}

/**
 * Get dimension attr with given theme (e.g. from Context).
 */
fun Resources.Theme?.getDimensionAttr(
    @AttrRes attr: Int,
    default: Int
): Int {
    // The dimension is already in pixels and is truncated, not rounded, when converted to Int.
    return this?.withThemeAttrs(
        intArrayOf(attr)
    ) { ta ->
        ta.getDimension(0, default.toFloat()).toInt()
    } ?: default
}

/**
 * Get int attr with given theme (e.g. from Context).
 */
fun Resources.Theme?.getIntAttr(
    @AttrRes attr: Int,
    default: Int
): Int {
    return this?.withThemeAttrs(
        intArrayOf(attr)
    ) { ta ->
        ta.getInt(0, default)
    } ?: default
}

fun Resources.Theme?.isLightNavigationBar(): Boolean {
    // windowLightNavigationBar exists only from API 27, so older versions always report false.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && this.getBooleanAttr(android.R.attr.windowLightNavigationBar, false)
}

fun Resources.Theme?.isLightStatusBar(): Boolean {
    return this.getBooleanAttr(android.R.attr.windowLightStatusBar, false)
}

fun Resources.Theme?.getStatusBarColor(): Int {
    // Falls back to opaque white when the theme has no status bar color.
    return this.getColorAttr(android.R.attr.statusBarColor, 0xFFFFFFFF.toInt())
}

/**
 * Use attrs in given theme (e.g. from Context).
 */
inline fun <T> Resources.Theme.withThemeAttrs(
    attrs: IntArray,
    block: (TypedArray) -> T
): T {
    val ta = obtainStyledAttributes(attrs)
    val result = block(ta)
    // The TypedArray is recycled only when block returns normally; if block throws, it is not
    // recycled.
    ta.recycle()
    return result
}
