/*
 * View binding for a layout that has no child views to look up. bind uses the root itself as the
 * container, so root and container always refer to the same view. inflate inflates the layout
 * detached and adds it to the parent only when asked.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SpacerBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final View container;

    public SpacerBinding(@NonNull View root, @NonNull View container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpacerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root. If
        // attachToParent is true and parent is null, the addView call throws.
        View root = inflater.inflate(R.layout.layout_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacerBinding bind(@NonNull View rootView) {
        // Fails early with the message "rootView" instead of creating a binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Container is the root itself, not a looked-up child.
        View container = rootView;

        return new SpacerBinding(rootView, container);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
