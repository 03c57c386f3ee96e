package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.widget.CornerView;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import feed.home.HomeFeedFragment;
import feed.home.HomeFeedViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base type for the feed detail layout; holds the views and the two bound variables, while the
 * subclass decides how changes reach the screen.
 */
public abstract class FeedDetailBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public HomeFeedViewModel detail;

  @NonNull
  public final CornerView cornerOne;

  @NonNull
  public final LinearLayout layoutOne;

  @Bindable
  public HomeFeedFragment listener;

  @NonNull
  public final CornerView cornerTwo;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CornerView cornerThree;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 3.
   */
  public FeedDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CornerView cornerOne, LinearLayout layoutOne,
      CornerView cornerTwo, LinearLayout layoutTwo, TextView titleText, CornerView cornerThree,
      LinearLayout layoutThree, TabLayout tabLayout, FrameLayout frameContainer,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cornerOne = cornerOne;
    this.layoutOne = layoutOne;
    this.cornerTwo = cornerTwo;
    this.layoutTwo = layoutTwo;
    this.titleText = titleText;
    this.cornerThree = cornerThree;
    this.layoutThree = layoutThree;
    this.tabLayout = tabLayout;
    this.frameContainer = frameContainer;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses must store the value and schedule a rebind; getDetail only returns the stored
   * field.
   */
  public abstract void setDetail(@Nullable HomeFeedViewModel detail);

  @Nullable
  public HomeFeedViewModel getDetail() {
    return detail;
  }

  public abstract void setListener(@Nullable HomeFeedFragment listener);

  @Nullable
  public HomeFeedFragment getListener() {
    return listener;
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   */
  @NonNull
  public static FeedDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   */
  @NonNull
  public static FeedDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   * @param  component binding component
   */
  @Deprecated
  @NonNull
  public static FeedDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation and binding go through ViewDataBinding.m0 with the feed_detail layout, which decides the
    // concrete subclass returned.
    return (FeedDetailBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_home_fragment, parent, attachToParent, component);
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   * @param  component binding component
   */
  @Deprecated
  @NonNull
  public static FeedDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedDetailBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_home_fragment, null, false, component);
  }

  /**
   * Binds an inflated FeedDetailBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedDetailBaseBinding.
   */
  public static FeedDetailBaseBinding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated FeedDetailBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedDetailBaseBinding.
   * @param  component Optional custom binding component
   */
  @Deprecated
  public static FeedDetailBaseBinding bind(@NonNull View v, @Nullable Object component) {
    // The view must have been inflated from the feed_detail layout for this cast to hold.
    return (FeedDetailBaseBinding) ViewDataBinding.bind(component, v, R.layout.feed_home_fragment);
  }
}
