// Stands for androidx.viewbinding (library not served here): the lookup that view binding
// classes use to find their views.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;


public class ViewBindings {

    private ViewBindings() {
    }

    /** The first view with the id below rootView's children (rootView itself is not matched). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
