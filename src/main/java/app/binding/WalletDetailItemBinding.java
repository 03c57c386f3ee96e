/*
 * Declares the abstract data-binding base for the wallet_history_item layout: three text views
 * plus one nullable bindable item of type RechargeHistoryBinder.Item. The static factories resolve
 * DataBindingUtil's default component when none is given, hand the layout id to
 * ViewDataBinding.inflateInternal or bind, and cast the result. WalletDetailItemBindingImpl
 * supplies the views and the setItem logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.wallet.recharge.RechargeHistoryBinder;

/**
 * Generated binding class for wallet_history_item.xml.
 */
public abstract class WalletDetailItemBinding extends ViewDataBinding {

    /**
     * Non-null view references assigned once in the constructor; WalletDetailItemBindingImpl
     * passes them in from its mapped bindings array.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;

    /**
     * Null until setItem stores a value; getItem returns it unchanged.
     */
    @Nullable
    @androidx.databinding.Bindable
    public RechargeHistoryBinder.Item item;

    /**
     * localFieldCount goes straight to ViewDataBinding; WalletDetailItemBindingImpl passes 0, so
     * no observable fields are registered.
     */
    public WalletDetailItemBinding(Object component,
                                      View root,
                                      int localFieldCount,
                                      TextView nameText,
                                      TextView subtitleText,
                                      TextView valueText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Inflates without a parent by delegating to the two-argument overload with the default
     * component.
     */
    @NonNull
    public static WalletDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default component; if attachToRoot is true the inflated layout is added to root.
     */
    @NonNull
    public static WalletDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object component) {
        return (WalletDetailItemBinding) ViewDataBinding.inflateInternal(
            inflater,
            com.pelneren.moss.business.wallet.impl.R.layout.wallet_history_item,
            root,
            attachToRoot,
            component);
    }

    /**
     * Always inflates detached, with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static WalletDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return (WalletDetailItemBinding) ViewDataBinding.inflateInternal(
            inflater,
            com.pelneren.moss.business.wallet.impl.R.layout.wallet_history_item,
            null,
            false,
            component);
    }

    /**
     * Attaches a binding to an existing view using the default component.
     */
    public static WalletDetailItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view whose layout must be wallet_history_item, otherwise the
        // cast fails.
        return (WalletDetailItemBinding) bind(component, view, com.pelneren.moss.business.wallet.impl.R.layout.wallet_history_item);
    }

    @Nullable
    public RechargeHistoryBinder.Item getItem() {
        return item;
    }

    /**
     * Implemented by the subclass to store the item and schedule a rebind.
     */
    public abstract void setItem(@Nullable RechargeHistoryBinder.Item value);
}
