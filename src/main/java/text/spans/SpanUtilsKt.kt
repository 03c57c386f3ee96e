/*
 * Extensions that query spans by a reified type and turn any character sequence into a Spanned.
 */
package text.spans

import android.text.Spanned
import android.text.SpannedString

inline fun <reified T : Any> Spanned.getSpans(start: Int = 0, end: Int = length): Array<out T> {
    return getSpans(start, end, T::class.java)
}

fun CharSequence.toSpanned(): Spanned {
    return SpannedString.valueOf(this)
}
