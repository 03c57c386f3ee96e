/*
 * Declares the abstract data-binding base for the wallet_recharge_fragment layout: fifteen final
 * view references supplied by a generated subclass, three nullable bindable variables, and static
 * factories that create or attach the binding. Factories without a component argument look up
 * DataBindingUtil's default component and delegate to the overloads that take one. Those overloads
 * pass the layout id to ViewDataBinding.inflateInternal or bind and cast the result. Getters
 * return the stored variables directly; the matching setters are abstract, so marking a variable
 * dirty and scheduling a rebind belongs to the concrete subclass.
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
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeFragment;

/**
 * Generated binding class for wallet_recharge_fragment.xml.
 */
public abstract class WalletCheckoutBinding extends ViewDataBinding {

    /**
     * The view references are final and non-null, and each is assigned once in the constructor
     * from the views the subclass found in the inflated layout.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View spacerView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView detailText;

    /**
     * Bindable variables are null until assigned, and the getters below return them as stored. The
     * field named rechargeViewModel is typed as a RechargeFragment, not as one of the
     * RechargeViewModel types.
     */
    @Nullable
    @androidx.databinding.Bindable
    public RechargeFragment.RechargeViewModel planViewModel;
    @Nullable
    @androidx.databinding.Bindable
    public RechargeDialogFragment.RechargeViewModel summaryViewModel;
    @Nullable
    @androidx.databinding.Bindable
    public RechargeFragment rechargeViewModel;

    /**
     * Forwards component, root and localFieldCount to ViewDataBinding, where localFieldCount sizes
     * the table of observable fields the subclass can register, then stores each view in the field
     * of the same name.
     */
    public WalletCheckoutBinding(Object component,
                                    View root,
                                    int localFieldCount,
                                    ImageView iconImage,
                                    TextView titleText,
                                    TextView subtitleText,
                                    TextView priceText,
                                    ImageView arrowImage,
                                    View dividerView,
                                    View spacerView,
                                    TextView labelText,
                                    TextView valueText,
                                    TextView hintText,
                                    RecyclerView recyclerView,
                                    TextView footerText,
                                    TextView buttonText,
                                    TextView noteText,
                                    TextView detailText) {
        super(component, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.arrowImage = arrowImage;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.buttonText = buttonText;
        this.noteText = noteText;
        this.detailText = detailText;
    }

    /**
     * Inflates with no parent: the call goes through the two-argument overload, which passes a
     * null root and attachToRoot false.
     */
    @NonNull
    public static WalletCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument overload but with the default component; when attachToRoot is true
     * the new layout is added to root.
     */
    @NonNull
    public static WalletCheckoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletCheckoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object component) {
        // Delegates to data binding so the generated implementation for wallet_recharge_fragment is
        // created.
        return (WalletCheckoutBinding) ViewDataBinding.inflateInternal(
            inflater,
            com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_fragment,
            root,
            attachToRoot,
            component);
    }

    /**
     * Inflates detached from any container, so the root view gets no layout parameters from a
     * parent and the caller must add it somewhere.
     */
    @Deprecated
    @NonNull
    public static WalletCheckoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return (WalletCheckoutBinding) ViewDataBinding.inflateInternal(
            inflater,
            com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_fragment,
            null,
            false,
            component);
    }

    /**
     * Binds a view that was already inflated, using the default component.
     */
    public static WalletCheckoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from wallet_recharge_fragment or the cast fails.
        return (WalletCheckoutBinding) bind(component, view, com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_fragment);
    }

    /**
     * Returns the stored value without triggering any rebind.
     */
    @Nullable
    public RechargeFragment.RechargeViewModel getPlanViewModel() {
        return planViewModel;
    }

    @Nullable
    public RechargeDialogFragment.RechargeViewModel getSummaryViewModel() {
        return summaryViewModel;
    }

    @Nullable
    public RechargeFragment getRechargeViewModel() {
        return rechargeViewModel;
    }

    /**
     * Abstract so the generated subclass can store the value and schedule a rebind; this class
     * keeps no dirty-flag state of its own.
     */
    public abstract void setPlanViewModel(@Nullable RechargeFragment.RechargeViewModel value);

    public abstract void setSummaryViewModel(
            @Nullable RechargeDialogFragment.RechargeViewModel value);

    public abstract void setRechargeViewModel(@Nullable RechargeFragment value);
}
