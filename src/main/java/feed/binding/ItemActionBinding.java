/*
 * Abstract base for a clickable item layout with no mapped child views and one bindable
 * ItemViewHolder. SingleActionBinding extends it, and the inflate and bind overloads resolve
 * layout id FeedIds.FeedLayouts.ITEM_ACTION through ViewDataBinding.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBinding extends ViewDataBinding {

    @Bindable
    public app.feed2.ItemClickAdapter.ItemViewHolder itemModel;

    /**
     * No view fields are passed up, so a subclass maps its own root view.
     */
    public ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the holder in itemModel; SingleActionBinding also marks it dirty and
     * requests a rebind.
     */
    public abstract void setItemModel(@Nullable app.feed2.ItemClickAdapter.ItemViewHolder ItemModel);

    @Nullable
    public app.feed2.ItemClickAdapter.ItemViewHolder getItemModel() {
        return itemModel;
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorter overloads fall through to the component-taking forms, using DataBindingUtil's
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The result is cast to this type, so a binding of a different class for this layout
        // throws ClassCastException.
        return (ItemActionBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.FeedIds.FeedLayouts.ITEM_ACTION, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemActionBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.FeedIds.FeedLayouts.ITEM_ACTION, null, false, component);
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemActionBinding bind(@NonNull View view, @Nullable Object component) {
        // bind wraps an existing view hierarchy instead of inflating one.
        return (ItemActionBinding)ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.FeedIds.FeedLayouts.ITEM_ACTION);
    }
}
