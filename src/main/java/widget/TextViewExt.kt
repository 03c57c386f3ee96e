package widget

import android.graphics.Typeface
import android.widget.TextView

/**
 * The base text look that the text styles build on: regular weight, with or without font padding.
 */
fun TextView.applyBaseStyle(includeFontPadding: Boolean) {
    this.includeFontPadding = includeFontPadding
    // Keeps the current typeface's family but resets its style to normal, dropping any bold or
    // italic.
    setTypeface(Typeface.create(typeface, Typeface.NORMAL))
}
