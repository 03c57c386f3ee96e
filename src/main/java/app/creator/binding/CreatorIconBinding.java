/*
 * Holds the root FrameLayout and two ImageViews of R.layout.creator_icon using plain view lookup,
 * with no data binding. inflate always inflates without attaching and then, if asked, adds the
 * root to the parent itself. Either way the result goes through bind, which looks up left_icon and
 * then right_icon and fails with the resource name of the first one it cannot find.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.creator.impl.R;

public final class CreatorIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    public CreatorIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftIcon,
                              @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater derive layout params from
        // it without adding the view; the adding happens on the next line.
        View root = inflater.inflate(R.layout.creator_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, matching the layout's root, or this cast throws
            // ClassCastException.
            return new CreatorIconBinding((FrameLayout) rootView, leftIcon, rightIcon);
        }
        // id still holds the lookup that failed. For example, if left_icon is found but right_icon
        // is not, the message names right_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
