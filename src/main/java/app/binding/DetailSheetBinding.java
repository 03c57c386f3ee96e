/*
 * Declares the views and the single view-model variable of the upgrade dialog layout, and offers
 * the static entry points that inflate or bind that layout into this type. Every inflate or bind
 * path ends in ViewDataBinding with R.layout.wallet_subscribe_upgrade_dialog, and the result is
 * cast to the concrete subclass. Subclasses implement setViewModel, which is where the model is
 * stored and a rebind is scheduled.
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

import com.pelneren.moss.business.wallet.impl.R;

import wallet.subscription.SubscribeUpgradeDialogFragment;

public abstract class DetailSheetBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read back by getVariable_viewModel. It stays null
     * until a model is set.
     */
    @Bindable
    public SubscribeUpgradeDialogFragment mviewModel;
    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView hashText;

    @NonNull
    public final TextView memoText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView typeText;

    /**
     * Parameter order differs from field order: divider comes third, between addressText and
     * amountText, so callers must pass the views in this sequence.
     */
    public DetailSheetBinding(Object component, View root, int localFieldCount, TextView actionText, TextView addressText, View divider, TextView amountText, TextView dateText, TextView emailText, TextView feeText, TextView hashText, TextView memoText, TextView nameText, TextView noteText, TextView statusText, TextView typeText) {
        super(component, root, localFieldCount);
        this.actionText = actionText;
        this.addressText = addressText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.divider = divider;
        this.emailText = emailText;
        this.feeText = feeText;
        this.hashText = hashText;
        this.memoText = memoText;
        this.nameText = nameText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.typeText = typeText;
    }

    @NonNull
    public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from a container. Use
        // the three-argument form when the view will be added to one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailSheetBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DetailSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_upgrade_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DetailSheetBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DetailSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_upgrade_dialog, null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static DetailSheetBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailSheetBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (DetailSheetBinding) ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_upgrade_dialog);
    }

    /**
     * The implementation in this package stores the model, sets dirty bit 1, notifies
     * ViewTypes.typeAvatar and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SubscribeUpgradeDialogFragment viewModel);

    @Nullable
    public SubscribeUpgradeDialogFragment getVariable_viewModel() {
        return this.mviewModel;
    }
}
