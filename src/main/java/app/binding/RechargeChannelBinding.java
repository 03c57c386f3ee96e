/*
 * Declares the abstract binding type for the wallet_recharge_item layout. It has two bindable
 * variables, orderModel and channelModel, whose setters a subclass implements, plus plain getters.
 * Each static inflate and bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated form. That form calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.wallet_recharge_item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Base binding for wallet_recharge_item items, holding the item model and its row holder.
 */
public abstract class RechargeChannelBinding extends ViewDataBinding {

    @Bindable
    public RechargeItemBinder.ViewHolder channelModel;
    @Bindable
    public RechargeItemBinder.RechargeItem orderModel;

    public RechargeChannelBinding(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
    
    /**
     * Left abstract so the implementation can mark its dirty bit and request a rebind as well as
     * store the value; writing the public field directly does neither.
     */
    public abstract void setOrderModel(@Nullable RechargeItemBinder.RechargeItem orderModel);

    @Nullable
    public RechargeItemBinder.RechargeItem getOrderModel() {
        return orderModel;
    }
    
    public abstract void setChannelModel(@Nullable RechargeItemBinder.ViewHolder channelModel);

    @Nullable
    public RechargeItemBinder.ViewHolder getChannelModel() {
        return channelModel;
    }

    @NonNull
    public static RechargeChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RechargeChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.wallet_recharge_item; the cast relies on the generated subclass.
        return (RechargeChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RechargeChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RechargeChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_item, null, false, component);
    }

    /**
     * Wraps a view that already exists instead of inflating a new one, using the default
     * component.
     */
    public static RechargeChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from wallet_recharge_item.
        return (RechargeChannelBinding) ViewDataBinding.bind(component, view, R.layout.wallet_recharge_item);
    }
}
