/*
 * Binds the views of R.layout.creator_image_crop_fragment to typed fields and holds a
 * CropImageFragment as the bindable variable mItem. CreatorSectionBindingImpl sets that variable
 * and uses it as the target of its click handling; this base class only stores it and offers
 * getItem. Every static inflate or bind overload ends in a ViewDataBinding call with that layout
 * id, filling in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import app.image.select.CropImageFragment;

public abstract class CreatorSectionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView label;
    /**
     * This field is distinct from getRoot(), which returns the outer view of the layout.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Set through setItem. The subclass's click handler reads it at click time, so it can be
     * replaced after the views are bound.
     */
    @Bindable
    public CropImageFragment mItem;

    public CreatorSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView image, View divider, FrameLayout container, TextView label, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.divider = divider;
        this.container = container;
        this.label = label;
        this.root = root;
    }

    public abstract void setItem(@Nullable CropImageFragment item);

    @Nullable
    public CropImageFragment getItem() {
        return mItem;
    }

    @NonNull
    public static CreatorSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root with the default component; add getRoot() to a container
        // afterwards.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while R.layout.creator_image_crop_fragment is generated with this binding class.
        return (CreatorSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_crop_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CreatorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (CreatorSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_crop_fragment, null, false, component);
    }

    public static CreatorSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatorSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (CreatorSectionBinding) ViewDataBinding.bind(component, view, R.layout.creator_image_crop_fragment);
    }
}
