/*
 * Defines the binding for the image preview item layout, which has two bindable variables: a view
 * holder and an item model. They are held in protected fields and read back through getters.
 * Subclasses supply the setters, which store the value and schedule a rebind. The static bind and
 * inflate methods build the concrete instance for the layout, either from an existing view or by
 * inflating it with the default binding component.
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

public abstract class ActionItemBinding extends ViewDataBinding {


    // Protected so that Kotlin callers assign these through the setters, which mark them dirty
    // for the next rebind (a public field would be written directly, and never bound).
    // viewModel
    @Bindable
    protected app.imagedetail.ImageDetailItemDelegate.ImageDetailItemViewHolder viewModel;

    // data
    @Bindable
    protected app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel itemData;



    /**
     * localFieldCount is the number of observable fields the concrete subclass watches, and it is
     * passed straight to the base class; this class keeps no view references of its own.
     */
    public ActionItemBinding(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable app.imagedetail.ImageDetailItemDelegate.ImageDetailItemViewHolder viewModel);

    /**
     * Getter for viewModel.  See {@link #viewModel}
     *
     * @return the value assigned to viewModel
     */
    @Nullable
    public app.imagedetail.ImageDetailItemDelegate.ImageDetailItemViewHolder getViewModel() {
        return this.viewModel;
    }

    public abstract void setItemData(@Nullable app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel ItemData);

    /**
     * Getter for ItemData {@link #itemData}.
     *
     * @return the value assigned to itemData
     */
    @Nullable
    public app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel getItemData() {
        return this.itemData;
    }

    /**
     * Wraps a view that was already inflated, and relies on that view coming from the preview item
     * layout so the result can be cast to this type.
     */
    public static ActionItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionItemBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActionItemBinding)ViewDataBinding.bind(bindingComponent, view, com.pelneren.moss.business.detail.impl.R.layout.detail_image_preview_item);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActionItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActionItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_image_preview_item, null, false, bindingComponent);
    }

    /**
     * With a parent, the root's layout params come from that parent even when attachToParent is
     * false; passing true also adds the root to the parent at once.
     */
    @NonNull
    public static ActionItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActionItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object bindingComponent) {
        return (ActionItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_image_preview_item, parent, attachToParent, bindingComponent);
    }
}
