/*
 * Defines the binding for the image item layout, which holds one ImageView and two bindable
 * variables: a fragment used as the click target and an item model that supplies the image data.
 * The fields are public, so writing them directly skips the dirty marking that the subclass
 * setters perform; callers should go through the setters. The static factories inflate or bind the
 * layout and cast the result to this type.
 */
package app.detail.binding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageItemBinding extends ViewDataBinding {


    // viewModel

    @Bindable
    public app.imagedetail.ImageDetailItemFragment viewModel;

    // data
    @Bindable
    public app.imagedetail.ImageDetailItemFragment.ImageDetailViewModel itemData;



    /**
     * Receives the ImageView that the subclass has already found among the layout's binding slots,
     * and keeps it as a final reference.
     */
    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imageView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * The subclass stores the fragment, sets its dirty bit and requests a rebind; the fragment is
     * read only when the image is clicked.
     */
    public abstract void setViewModel(@Nullable app.imagedetail.ImageDetailItemFragment viewModel);

    /**
     * Getter for viewModel.  See {@link #viewModel}
     *
     * @return the value assigned to viewModel
     */
    @Nullable
    public app.imagedetail.ImageDetailItemFragment getViewModel() {
        return this.viewModel;
    }

    /**
     * The subclass marks the item dirty, so the next binding pass reloads the image and its
     * content description.
     */
    public abstract void setItemData(@Nullable app.imagedetail.ImageDetailItemFragment.ImageDetailViewModel ItemData);

    /**
     * Getter for ItemData {@link #itemData}.
     *
     * @return the value assigned to itemData
     */
    @Nullable
    public app.imagedetail.ImageDetailItemFragment.ImageDetailViewModel getItemData() {
        return this.itemData;
    }

    // internal view ids.

    @NonNull
    public final android.widget.ImageView imageView;

    public static ImageItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageItemBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ImageItemBinding)ViewDataBinding.bind(bindingComponent, view, com.pelneren.moss.business.detail.impl.R.layout.detail_image_item_fragment);
    }

    /**
     * Inflates with no parent and without attaching; use inflateWithParent when the layout params
     * should come from a container.
     */
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ImageItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_image_item_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static ImageItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object bindingComponent) {
        return (ImageItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_image_item_fragment, parent, attachToParent, bindingComponent);
    }
}
