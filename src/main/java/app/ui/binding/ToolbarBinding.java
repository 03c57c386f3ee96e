/*
 * View binding for the toolbar layout. bind finds the title and then the subtitle by id under the
 * root, and wraps them with the root cast to ConstraintLayout. inflate inflates the layout
 * detached, adds it to the parent only when asked, and then calls bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    public ToolbarBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root. If
        // attachToParent is true and parent is null, the addView call throws.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // id always holds the lookup that last ran. If the title is missing, the error names
        // toolbar_title. If the title is found but the subtitle is missing, id has already been
        // switched to toolbar_subtitle, and that is the name reported.
        int id = R.id.toolbar_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.toolbar_subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                // Returns only when both children are found; the cast fails if the root is not a
                // ConstraintLayout.
                return new ToolbarBinding((ConstraintLayout) rootView, title, subtitle);
            }
        }
        // Reached only after one of the two lookups returns null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @return the root view of this layout
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
