/*
 * Wraps a layout whose root is a ConstraintLayout, either by binding an existing view or by
 * inflating the layout first. Both inflate paths end in bind, which keeps the root for getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static LayoutBinding bind(@NonNull View view) {
        // A null view raises a NullPointerException naming rootView. A non-null view that is not a
        // ConstraintLayout fails the cast with a ClassCastException.
        if (view != null) {
            return new LayoutBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the inflated view stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches to the parent directly. When attachToParent is true the view is
        // added afterwards, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(reflect.util.R.layout.root_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
