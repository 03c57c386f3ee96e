// Stands for the androidx.databinding adapters library (not served here): the view padding
// setters that binding classes call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setPaddingLeft(View view, float padding) {
        // Math.round turns a tiny nonzero padding into 0, where the library gives at least 1 (or
        // -1).
        view.setPadding(Math.round(padding), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), Math.round(padding),
                view.getPaddingBottom());
    }
}
