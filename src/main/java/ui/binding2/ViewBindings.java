package ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The view-binding lookup the tab item bindings of this package call as findChild: it stands for
 * androidx.viewbinding.ViewBindings.findChildViewById (the first descendant of rootView, itself
 * excluded, with the given id, or null).
 */
final class ViewBindings {
    /**
     * No instances. Only the static lookup is used.
     */
    private ViewBindings() {
    }

    /**
     * Null when no descendant has the id, so callers must check before use.
     */
    @Nullable
    static <T extends View> T findChild(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
