package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import wallet.subscription.SubscribeFragment;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract binding for the wallet_subscribe_fragment layout. It holds the views and the two bound variables;
 * a generated subclass sets the variables.
 */
public abstract class WalletActivityBinding extends ViewDataBinding {

    // variables
    @Bindable
    public SubscribeFragment.ViewModel presenter;
    @Bindable
    public SubscribeFragment viewModel;
    public WalletActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView headerImage
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.TextView titleText
        , android.widget.LinearLayout tabContainer
        , android.widget.TextView subtitleText
        , android.widget.FrameLayout contentFrame
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.viewpager2.widget.ViewPager2 pager
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView balanceText
        , android.widget.TextView amountText
        ) {
        // _localFieldCount is the number of observable slots the subclass uses, passed on so the
        // base can size its listener storage.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.tabContainer = tabContainer;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.appBar = appBar;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.balanceText = balanceText;
        this.amountText = amountText;
    }

    @androidx.annotation.NonNull
    public final ImageView headerImage;
    @androidx.annotation.NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final LinearLayout tabContainer;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final ViewPager2 pager;
    @androidx.annotation.NonNull
    public final TabLayout tabs;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    @androidx.annotation.NonNull
    public final TextView balanceText;
    @androidx.annotation.NonNull
    public final TextView amountText;
    /**
     * Implementations are expected to store the value, mark it dirty and request a rebind, so a
     * value set here appears on the next pass.
     */
    public abstract void setPresenter(@androidx.annotation.Nullable SubscribeFragment.ViewModel presenter);
    public abstract void setViewModel(@androidx.annotation.Nullable SubscribeFragment viewModel);

    @androidx.annotation.Nullable
    public SubscribeFragment.ViewModel getPresenter() {
        return presenter;
    }

    @androidx.annotation.Nullable
    public SubscribeFragment getViewModel() {
        return viewModel;
    }

    /**
     * This method will bind to the view using the given binding component.
     *
     * @param view The view to bind.
     * @param bindingComponent The binding component to use.
     * @return An instance of this binding.
     */
    @Deprecated
    public static WalletActivityBinding bindWithComponent(@androidx.annotation.NonNull View view,
                                                          @androidx.annotation.Nullable Object bindingComponent) {
        // The cast works only if the view was inflated from wallet_subscribe_fragment; a view from another
        // layout gives a binding of a different type.
        return (WalletActivityBinding) bind(bindingComponent, view, com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_fragment);
    }

    /**
     * This method will bind to the view.
     *
     * @param view The view to bind.
     * @return An instance of this binding.
     */
    public static WalletActivityBinding bind(@androidx.annotation.NonNull View view) {
        // Uses the default binding component from DataBindingUtil.getDefaultComponent().
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate a view and return its binding.
     *
     * @param inflater The inflater used to inflate the view.
     * @param bindingComponent The binding component to use.
     * @return An instance of this binding.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static WalletActivityBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                             @androidx.annotation.Nullable Object bindingComponent) {
        // No parent and no attaching, so layout params from a parent are not applied to the root.
        return inflateWithComponent(inflater, null, false, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static WalletActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static WalletActivityBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                             @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object bindingComponent) {
        return (WalletActivityBinding)inflateInternal(inflater, com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_fragment, parent, attachToParent, bindingComponent);
    }

    /**
     * This method will inflate a view and return its binding.
     *
     * @param inflater The inflater used to inflate the view.
     * @return An instance of this binding.
     */

    @androidx.annotation.NonNull
    public static WalletActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Like inflate(inflater, null, false) and uses the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
