/*
 * Binds the image preview layout's views to typed final fields, and holds the owning
 * CreatorImagePreviewFragment as the bindable variable mItem, which a concrete subclass sets
 * through setItem and getItem reads back. The inflate overloads create the layout, and bind wraps
 * a view already inflated from it. All of them reach ViewDataBinding with
 * R.layout.creator_image_preview_fragment and cast the result to this type. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(), and those without a parent inflate a
 * detached root.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment;

import net.mikaelzero.mojito.MojitoView;

/**
 * Base binding for the creator_preview layout, holding a CreatorImagePreviewFragment variable.
 */
public abstract class CreatorPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final MojitoView mojitoView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final TextView counter;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * The variable is a fragment reference, so this binding keeps that fragment reachable for as
     * long as the binding itself is reachable.
     */
    @Bindable
    public CreatorImagePreviewFragment mItem;

    /**
     * Only stores the views passed in by the subclass; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public CreatorPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView image, MojitoView mojitoView, ConstraintLayout container, LinearLayout indicatorLayout,
                                 TextView counter, ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.mojitoView = mojitoView;
        this.container = container;
        this.indicatorLayout = indicatorLayout;
        this.counter = counter;
        this.toolbar = toolbar;
    }

    public abstract void setItem(@Nullable CreatorImagePreviewFragment item);

    /**
     * Returns whatever mItem currently holds, which is null until a value is stored.
     */
    @Nullable
    public CreatorImagePreviewFragment getItem() {
        return mItem;
    }

    @NonNull
    public static CreatorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // root may be null. When attachToRoot is true the new root is added to it; when it is
        // false, root only lends its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while R.layout.creator_image_preview_fragment is generated with this binding class.
        return (CreatorPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_preview_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CreatorPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root to a container.
        return (CreatorPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_preview_fragment, null, false, component);
    }

    public static CreatorPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatorPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (CreatorPreviewBinding) ViewDataBinding.bind(component, view, R.layout.creator_image_preview_fragment);
    }
}
