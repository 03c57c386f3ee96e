/*
 * View binding for the footer layout. inflate inflates the layout without attaching it, adds it to
 * the parent only when asked, and then passes it to bind. bind finds the title child by id and
 * wraps it together with the root. A missing title throws NullPointerException naming the
 * resource, and a root that is not a FrameLayout fails the cast.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Footer view binding
 */
public final class FooterBinding implements ViewBinding {
    public FooterBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
        this.root = rootView;
        this.title = title;
    }

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView title;


    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        int id = R.id.footer_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            // The message includes the resource name of the missing id, which helps locate a
            // broken layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new FooterBinding((FrameLayout) rootView, title);
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which is then added
        // manually. If attachToParent is true and parent is null, this throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
