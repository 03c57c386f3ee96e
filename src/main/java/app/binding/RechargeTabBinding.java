package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.ui.tabs.TabLayout;

import recharge.RechargeViewModel;
import l.O_2;
import l.Q_2;

/**
 * Base binding for the recharge_tab layout, holding the back button, tabs, pager and the viewModel
 * variable.
 */
public abstract class RechargeTabBinding extends V0.N_2 {

    @O_2
    public final ImageView backImage;
    @O_2
    public final TabLayout tabLayout;
    @O_2
    public final ViewPager2 viewPager;
    @V0.c_2
    public RechargeViewModel viewModel;

    /**
     * localFieldCount is the number of observed fields the subclass registers; the views are
     * passed in already found.
     */
    public RechargeTabBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backImage
            , TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Q_2 RechargeViewModel viewModel);

    @Q_2
    public RechargeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component from V0.m_2.
     */
    @O_2
    public static RechargeTabBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, V0.m_2.i());
    }

    @O_2
    public static RechargeTabBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, V0.m_2.i());
    }

    @Deprecated
    @O_2
    public static RechargeTabBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        // Inflates R.layout.recharge_tab; the cast assumes that layout maps to a subclass of this
        // type.
        return (RechargeTabBinding) V0.N_2.m0(inflater, R.layout.recharge_tab, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static RechargeTabBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (RechargeTabBinding) V0.N_2.m0(inflater, R.layout.recharge_tab, null, false, component);
    }

    public static RechargeTabBinding bind(@O_2 View view) {
        return bind(view, V0.m_2.i());
    }

    @Deprecated
    public static RechargeTabBinding bind(@O_2 View view, @Q_2 Object component) {
        // Binds a view that is already inflated; it must come from recharge_tab.
        return (RechargeTabBinding) V0.N_2.q(component, view, R.layout.recharge_tab);
    }
}
