package app.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Px

/**
 * Each edge defaults to the current bounds, so callers name only the edges they change.
 */
fun Drawable.setBounds(
        @Px left: Int = bounds.left,
        @Px top: Int = bounds.top,
        @Px right: Int = bounds.right,
        @Px bottom: Int = bounds.bottom,
) {
    // The member setBounds wins over this extension, so this call is not recursive.
    setBounds(left, top, right, bottom)
}

/**
 * Draws [drawable] into a bitmap of the given size. A [BitmapDrawable] whose bitmap already
 * matches [config] is returned as is, or scaled to the requested size; a [BitmapDrawable]
 * without a bitmap throws [IllegalArgumentException].
 */
fun createBitmap(
        drawable: Drawable,
        @Px width: Int = drawable.intrinsicWidth,
        @Px height: Int = drawable.intrinsicHeight,
        config: Bitmap.Config? = null,
): Bitmap {
    if (drawable is BitmapDrawable) {
        // A BitmapDrawable whose bitmap has a different config falls through and is redrawn into a
        // new bitmap.
        if (drawable.bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        } else if (config == null || drawable.bitmap.config == config) {
            // The drawable's own bitmap is returned, not a copy, when the size already matches.
            return if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                drawable.bitmap
            } else {
                Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            }
        }
    }

    // Copy the coordinates rather than keep the Rect, since setBounds may change the object bounds
    // returns.
    val oldBounds = drawable.bounds
    val l = oldBounds.left
    val t = oldBounds.top
    val r = oldBounds.right
    val b = oldBounds.bottom

    // Intrinsic sizes are -1 when the drawable has none, and createBitmap rejects non-positive
    // sizes.
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(l, t, r, b)
    return bitmap
}

/**
 * Same as [createBitmap], but return null if [drawable] is [BitmapDrawable]
 * with null [BitmapDrawable.getBitmap].
 */
fun createBitmapOrNull(
        drawable: Drawable,
        @Px width: Int = drawable.intrinsicWidth,
        @Px height: Int = drawable.intrinsicHeight,
        config: Bitmap.Config? = null,
): Bitmap? {
    if (drawable is BitmapDrawable && drawable.bitmap == null) {
        return null
    }
    return createBitmap(drawable = drawable, width = width, height = height, config = config)
}
