/*
 * Declares the abstract binding for the tab pager layout, with two bindable models. It exposes
 * three icons, two indicator views, the tab container, a TabLayout and a ViewPager2 as final
 * fields. Subclasses resolve the views, pass them to the superclass constructor in its parameter
 * order, and implement the two abstract model setters. The static inflate and bind methods resolve
 * the feedTabPager layout through ViewDataBinding and cast the result to this type. The
 * non-deprecated forms supply the default binding component.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelneren.moss.business.feed.impl.FeedIds;
import feed.asset.AssetContainerFragment;
import feed.asset.AssetFeedModel;

public abstract class FeedTabPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final View firstIndicator;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final View secondIndicator;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 pager;

    @Bindable
    public AssetFeedModel firstModel;

    @Bindable
    public AssetContainerFragment secondModel;

    /**
     * The parameters interleave ImageView and View types in this order: first icon, second icon,
     * first indicator, third icon, second indicator. Callers must match that order exactly.
     */
    public FeedTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView firstIcon, ImageView secondIcon, View firstIndicator, ImageView thirdIcon, View secondIndicator, FrameLayout tabContainer, TabLayout tabLayout, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstIndicator = firstIndicator;
        this.thirdIcon = thirdIcon;
        this.secondIndicator = secondIndicator;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    public abstract void setFirstModel(@Nullable AssetFeedModel firstModel);

    public abstract void setSecondModel(@Nullable AssetContainerFragment secondModel);

    /**
     * Each getter returns the last value stored by the subclass setter, or null before any value
     * is set.
     */
    @Nullable
    public AssetFeedModel getFirstModel() {
        return firstModel;
    }

    @Nullable
    public AssetContainerFragment getSecondModel() {
        return secondModel;
    }

    @NonNull
    public static FeedTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static FeedTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the root
        // view.
        return (FeedTabPagerBinding) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.feedTabPager, null, false, component);
    }

    @NonNull
    public static FeedTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static FeedTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FeedTabPagerBinding) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.feedTabPager, root, attachToRoot, component);
    }


    public static FeedTabPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FeedTabPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists, such as one inflated from feedTabPager by other code.
        return (FeedTabPagerBinding) ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.feedTabPager);
    }
}
