/*
 * Defines the abstract binding that the wallet_recharge_history_fragment layout maps to. A
 * subclass constructor supplies the three views, which are stored as final fields, and the
 * subclass implements the viewModel setter. Each static inflate and bind overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated form.
 * That form calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.wallet.impl.R;
import com.google.android.material.tabs.TabLayout;

import app.wallet.recharge.RechargeViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Base binding for the wallet_recharge_history_fragment layout, holding the back button, tabs, pager and the viewModel
 * variable.
 */
public abstract class RechargeTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    public RechargeViewModel viewModel;

    /**
     * The views are stored exactly as passed, so the subclass must take them from its bindings
     * array; localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public RechargeTabBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backImage
            , TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the implementation can set its dirty bit and request a rebind along with storing
     * the field.
     */
    public abstract void setViewModel(@Nullable RechargeViewModel viewModel);

    @Nullable
    public RechargeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RechargeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RechargeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.wallet_recharge_history_fragment; the cast assumes that layout maps to a subclass of this
        // type.
        return (RechargeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_history_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RechargeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RechargeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_history_fragment, null, false, component);
    }

    /**
     * Wraps an already inflated view, using the default component.
     */
    public static RechargeTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; it must come from wallet_recharge_history_fragment.
        return (RechargeTabBinding) ViewDataBinding.bind(component, view, R.layout.wallet_recharge_history_fragment);
    }
}
