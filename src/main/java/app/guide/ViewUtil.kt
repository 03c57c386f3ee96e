/*
 * Returns a view's screen rectangle from its on-screen origin plus its scaled width and height,
 * rounding the right and bottom edges.
 */
package app.guide

import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

fun getScreenBounds(view: View): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    val right = (left + view.scaleX * view.width).roundToInt()
    val bottom = (top + view.scaleY * view.height).roundToInt()
    return Rect(left, top, right, bottom)
}
