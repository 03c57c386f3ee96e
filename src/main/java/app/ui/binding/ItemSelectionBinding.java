/*
 * Abstract base for the item_selection layout binding, holding the item state and item action
 * variables that subclasses turn into view updates. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with that layout id, uses the default component when
 * none is given, and casts the result to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.multitype.CallbackItemBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemSelectionBinding extends ViewDataBinding {

    /**
     * Subclasses read these during executeBindings. Write them through the setters, because
     * assigning a field directly schedules no rebind.
     */
    @Bindable
    public CallbackItemBinder.ViewState itemState;

    @Bindable
    public CallbackItemBinder.CallbackViewHolder itemAction;

    public ItemSelectionBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

    public static ItemSelectionBinding bind(@NonNull View view) {
        // The single-argument forms pass the default component to the deprecated overloads, which
        // take it as a plain Object.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectionBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemSelectionBinding) ViewDataBinding.bind(obj, view, ThemeRes.layout.item_selection);
    }

    @NonNull
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object obj) {
        // Whether the inflated view is added to parent is left to inflateInternal through
        // attachToParent.
        return (ItemSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, ThemeRes.layout.item_selection, parent, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, ThemeRes.layout.item_selection, null, false, obj);
    }

    @NonNull
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItemAction(@Nullable CallbackItemBinder.CallbackViewHolder callbackViewHolder);

    public abstract void setItemState(@Nullable CallbackItemBinder.ViewState viewState);

    @Nullable
    public CallbackItemBinder.CallbackViewHolder getItemAction() {
        return this.itemAction;
    }

    @Nullable
    public CallbackItemBinder.ViewState getItemState() {
        return this.itemState;
    }


    /** The item's left inset in px (its left margin), which the holder sets after binding. */
    public int itemInset;

    /**
     * Plain accessors: unlike the item state and action setters, setItemInset marks nothing dirty
     * and requests no rebind, so no view changes until something reads the value.
     */
    public int getItemInset() {
        return itemInset;
    }

    public void setItemInset(int itemInset) {
        this.itemInset = itemInset;
    }
}
