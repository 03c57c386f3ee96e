/*
 * Declares the TabLayout and ViewPager2 references and static factories that inflate or attach the
 * tabPager layout. Factories without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call inflateInternal or bind and cast the result. TabPagerBinding
 * fills the two references and holds the root layout itself.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.common.ui.tabs.TabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBindingBase extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * tabLayout and viewPager arrive from TabPagerBinding's bindings slots 1 and 2.
   */
  public TabPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabPagerBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabPagerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabPagerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated tabPager layout is added to parent.
    return (TabPagerBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.tabPager, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static TabPagerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TabPagerBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.tabPager, null, false, component);
  }

  public static TabPagerBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabPagerBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tabPager view instead of inflating a new one.
    return (TabPagerBindingBase)ViewDataBinding.bind(component, view, CreatorRes.LayoutId.tabPager);
  }
}
