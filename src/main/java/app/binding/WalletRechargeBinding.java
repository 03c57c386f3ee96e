/*
 * Declares the abstract data-binding base for the wallet_recharge_dialog layout: seven non-null
 * view references, one nullable bindable variable holding a RechargeDialogFragment, and static
 * factories. Factories without a component fetch DataBindingUtil's default component and delegate
 * to the overloads that take one. Those overloads pass this layout id to
 * ViewDataBinding.inflateInternal or bind and cast the result. WalletRechargeBindingImpl provides
 * the constructor arguments and implements setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;

/**
 * Generated binding class for wallet_recharge_dialog.xml.
 */
public abstract class WalletRechargeBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor. iconImage is the one view
     * WalletRechargeBindingImpl resolves by resource id instead of by binding tag.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView footerText;

    /**
     * Holds the dialog fragment itself, which the generated bindings read for its adapter and its
     * nested view model; null until setViewModel runs.
     */
    @Nullable
    @androidx.databinding.Bindable
    public RechargeDialogFragment viewModel;

    /**
     * localFieldCount is passed on unchanged; WalletRechargeBindingImpl uses 3, one slot for each
     * LiveData it observes.
     */
    public WalletRechargeBinding(Object component,
                                    View root,
                                    int localFieldCount,
                                    TextView titleText,
                                    TextView subtitleText,
                                    ImageView iconImage,
                                    TextView hintText,
                                    TextView actionText,
                                    RecyclerView recyclerView,
                                    TextView footerText) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.actionText = actionText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    /**
     * Inflates with no parent through the two-argument overload and the default component.
     */
    @NonNull
    public static WalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Default-component version of the four-argument overload; attachToRoot true adds the layout
     * to root.
     */
    @NonNull
    public static WalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object component) {
        // Delegates to data binding so the generated implementation for wallet_recharge_dialog is
        // returned.
        return (WalletRechargeBinding) ViewDataBinding.inflateInternal(
            inflater,
            com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_dialog,
            root,
            attachToRoot,
            component);
    }

    /**
     * Inflates detached, with a null root and attachToRoot false, so the caller must add the
     * returned root view to a container.
     */
    @Deprecated
    @NonNull
    public static WalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return (WalletRechargeBinding) ViewDataBinding.inflateInternal(
            inflater,
            com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_dialog,
            null,
            false,
            component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static WalletRechargeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from wallet_recharge_dialog or the cast fails.
        return (WalletRechargeBinding) bind(component, view, com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_dialog);
    }

    /**
     * Returns the stored fragment without triggering a rebind.
     */
    @Nullable
    public RechargeDialogFragment getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the subclass to store the value, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable RechargeDialogFragment value);
}
