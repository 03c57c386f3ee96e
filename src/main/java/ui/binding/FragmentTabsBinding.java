/*
 * Exposes the views of the fragment_tabs layout and two bindable variables, a UserFragment and its
 * UiState, for code that drives this screen. A concrete subclass such as FragmentTabsBindingImpl
 * stores those variables through the abstract setters and turns them into view updates; the
 * getters here only return the stored fields. The static factories either inflate fragment_tabs
 * through ViewDataBinding.inflateInternal or wrap an already inflated view through
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's default component.
 */
package ui.binding;

import user.profile.UserFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTabsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ViewPager2 tabPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout footerFrame;

    /**
     * Set through setViewModel, which also raises a BR.viewModel change; the subclass reads it at
     * the moment of a click, so while it is null clicks do nothing.
     */
    @Bindable
    public UserFragment mViewModel;

    /**
     * Supplies every value the subclass displays; each of its LiveData getters is observed in its
     * own local slot.
     */
    @Bindable
    public UserFragment.UiState mUiState;

    /**
     * _localFieldCount is how many observable slots the base class keeps; FragmentTabsBindingImpl
     * passes 8, one per LiveData it watches, and picks these view arguments out of its mapped
     * array by index in exactly this order.
     */
    public FragmentTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ShapeableImageView avatarImage, ConstraintLayout constraintRoot, LinearLayout actionsContainer, TextView titleText, ImageView coverImage,
            ViewPager2 tabPager, TabLayout tabLayout, ImageView badgeImage, FrameLayout contentFrame,
            FrameLayout footerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.avatarImage = avatarImage;
        this.constraintRoot = constraintRoot;
        this.actionsContainer = actionsContainer;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.tabPager = tabPager;
        this.tabLayout = tabLayout;
        this.badgeImage = badgeImage;
        this.contentFrame = contentFrame;
        this.footerFrame = footerFrame;
    }

    /**
     * Implementations store the value and schedule a binding pass instead of touching views at
     * once.
     */
    public abstract void setUiState(@Nullable UserFragment.UiState uiState);

    @Nullable
    public UserFragment.UiState getUiState() {
        return mUiState;
    }

    public abstract void setViewModel(@Nullable UserFragment viewModel);

    @Nullable
    public UserFragment getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.user.impl.R.layout.fragment_tabs, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTabsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.user.impl.R.layout.fragment_tabs, null, false, component);
    }

    /**
     * Does not inflate: root must already be the root of an inflated fragment_tabs view, which
     * ViewDataBinding.bind wraps.
     */
    public static FragmentTabsBinding inflateFromView(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabsBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return ViewDataBinding.bind(component, view, com.pelneren.moss.business.user.impl.R.layout.fragment_tabs);
    }
}
