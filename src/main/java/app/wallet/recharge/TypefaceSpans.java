/*
 * Wraps a Typeface in a new TypefaceSpan; that constructor exists only from Android API level 28.
 */
package app.wallet.recharge;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpans {

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
