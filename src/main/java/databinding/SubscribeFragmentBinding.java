package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.WalletActivityBinding;
import wallet.subscription.SubscribeFragment;

/**
 * The subscribe page's binding (layout wallet_subscribe_fragment) under the names the page uses:
 * the title bar is the toolbar, the plan tabs and pager are tabs and pager, the agreement text is
 * the subtitle text; the fragment and its view model are the layout's two variables.
 */
public abstract class SubscribeFragmentBinding extends WalletActivityBinding {

    public SubscribeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView headerImage,
            com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
            TextView titleText, android.widget.LinearLayout tabContainer, TextView subtitleText,
            android.widget.FrameLayout contentFrame,
            com.google.android.material.appbar.AppBarLayout appBar, ViewPager2 pager,
            TabLayout tabs, Toolbar toolbar, TextView balanceText, TextView amountText) {
        // The views pass to WalletActivityBinding unchanged; the getters below only rename them.
        super(_bindingComponent, _root, _localFieldCount, headerImage, collapsingToolbar, titleText,
                tabContainer, subtitleText, contentFrame, appBar, pager, tabs, toolbar, balanceText,
                amountText);
    }

    @NonNull
    public Toolbar getTitleBar() {
        return toolbar;
    }

    @NonNull
    public TabLayout getSubscribeTab() {
        return tabs;
    }

    @NonNull
    public ViewPager2 getSubscribeVp() {
        return pager;
    }

    @NonNull
    public TextView getAgreementTv() {
        return subtitleText;
    }

    /**
     * Both setters end in setPresenter, so the fragment and a view model share one variable, and
     * whichever is set last is bound.
     */
    public void setFragment(@Nullable SubscribeFragment fragment) {
        setViewModel(fragment);
    }

    /**
     * This compiles for setFragment only because SubscribeFragment is a
     * SubscribeFragment.ViewModel.
     */
    public void setViewModel(@Nullable SubscribeFragment.ViewModel viewModel) {
        setPresenter(viewModel);
    }

    @NonNull
    public static SubscribeFragmentBinding bind(@NonNull View view) {
        // The cast assumes view was inflated from wallet_subscribe_fragment.
        return (SubscribeFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
                view, com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_fragment);
    }
}
