/*
 * An abstract binding for one product row. A concrete subclass passes in the two text views and
 * implements setItem and setCallback, which store the values the getters return. The static
 * inflate and bind both resolve through ViewDataBinding against wallet_subscribe_item, so they
 * return whatever subclass the data-binding mapper makes for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.subscription.RechargeProductDelegate;

/**
 * Binding for the wallet_subscribe_item layout (one product row): its two named text views and
 * the item and callback variables.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView unitSuffixText;

    @NonNull
    public final TextView productNameText;

    @Bindable
    public RechargeProductDelegate.ProductItemModel item;

    @Bindable
    public RechargeProductDelegate.ProductViewHolder callback;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass watches.
     */
    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView unitSuffixText, TextView productNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unitSuffixText = unitSuffixText;
        this.productNameText = productNameText;
    }

    public abstract void setItem(@Nullable RechargeProductDelegate.ProductItemModel item);

    public abstract void setCallback(@Nullable RechargeProductDelegate.ProductViewHolder callback);

    @Nullable
    public RechargeProductDelegate.ProductItemModel getItem() {
        return item;
    }

    @Nullable
    public RechargeProductDelegate.ProductViewHolder getCallback() {
        return callback;
    }

    @NonNull
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the DataBindingComponent set as the default on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater, so true adds the row to root; the cast relies on
        // the mapper building a subclass of this type for the layout.
        return (ItemBindingBase) ViewDataBinding.inflateInternal(inflater,
                com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_item, root, attachToRoot,
                component);
    }

    public static ItemBindingBase bind(@NonNull View view) {
        // The view must be the root of an inflated wallet_subscribe_item; its layout tag decides
        // which binding the mapper builds.
        return (ItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_item);
    }
}
