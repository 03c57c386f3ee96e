/*
 * Plain view binding for the item_header_view layout: a ConstraintLayout root with one required
 * ImageView, and no binding variables or rebind passes. Both inflate overloads build the view tree
 * and then go through bind, which looks up the image child and wraps the root and the image in a
 * new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.common.util.R;

public final class ItemHeaderViewBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout rootView;

    public ItemHeaderViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.image = imageView;
    }

    @NonNull
    public static ItemHeaderViewBinding bind(@NonNull View view) {
        int i = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        // A layout without the image id fails immediately, with the resource name in the message.
        // A root that is not a ConstraintLayout fails the cast in the return statement.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        return new ItemHeaderViewBinding((ConstraintLayout) view, imageView);
    }

    @NonNull
    public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters, and the view is added afterwards if
        // requested. viewGroup must therefore be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_header_view, viewGroup, false);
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
