package app.typography

import android.widget.TextView
import app.ui.display.intSpToPx
import app.ui.display.setLineHeightCompat

// The text-style presets call these helpers in plain-function form.

/** [sp] scaled pixels in pixels (the user's font scale applies). */
fun intSpToPx(sp: Int): Int = sp.intSpToPx()

/** Sets the line height of [textView] in pixels (Android P and later; a no-op before). */
fun setLineHeightCompat(textView: TextView, lineHeight: Int) = textView.setLineHeightCompat(lineHeight)
