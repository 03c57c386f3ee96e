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
import com.pelneren.moss.common.ui.tabs.TabLayout;

import V0.N_2;
import V0.c_2;
import V0.m_2;
import feed.home.HomeFeedFragment;
import feed.home.HomeFeedViewModel;
import l.O_2;
import l.Q_2;

/**
 * Base type for the feed detail layout; holds the views and the two bound variables, while the
 * subclass decides how changes reach the screen.
 */
public abstract class FeedDetailBaseBinding extends N_2 {

  @O_2
  public final ConstraintLayout rootLayout;

  @c_2
  public HomeFeedViewModel detail;

  @O_2
  public final CornerView cornerOne;

  @O_2
  public final LinearLayout layoutOne;

  @c_2
  public HomeFeedFragment listener;

  @O_2
  public final CornerView cornerTwo;

  @O_2
  public final LinearLayout layoutTwo;

  @O_2
  public final TextView titleText;

  @O_2
  public final CornerView cornerThree;

  @O_2
  public final LinearLayout layoutThree;

  @O_2
  public final TabLayout tabLayout;

  @O_2
  public final FrameLayout frameContainer;

  @O_2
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
  public abstract void setDetail(@Q_2 HomeFeedViewModel detail);

  @Q_2
  public HomeFeedViewModel getDetail() {
    return detail;
  }

  public abstract void setListener(@Q_2 HomeFeedFragment listener);

  @Q_2
  public HomeFeedFragment getListener() {
    return listener;
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   */
  @O_2
  public static FeedDetailBaseBinding inflate(@O_2 LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, m_2.i());
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   */
  @O_2
  public static FeedDetailBaseBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, m_2.i());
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
  @O_2
  public static FeedDetailBaseBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent, @Q_2 Object component) {
    // Inflation and binding go through N_2.m0 with the feed_detail layout, which decides the
    // concrete subclass returned.
    return (FeedDetailBaseBinding) N_2.m0(inflater, R.layout.feed_home_fragment, parent, attachToParent, component);
  }

  /**
   * Inflates a view that is described by a FeedDetailBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedDetailBaseBinding.
   * @param  component binding component
   */
  @Deprecated
  @O_2
  public static FeedDetailBaseBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 Object component) {
    return (FeedDetailBaseBinding) N_2.m0(inflater, R.layout.feed_home_fragment, null, false, component);
  }

  /**
   * Binds an inflated FeedDetailBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedDetailBaseBinding.
   */
  public static FeedDetailBaseBinding bind(@O_2 View v) {
    return bind(v, m_2.i());
  }

  /**
   * Binds an inflated FeedDetailBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedDetailBaseBinding.
   * @param  component Optional custom binding component
   */
  @Deprecated
  public static FeedDetailBaseBinding bind(@O_2 View v, @Q_2 Object component) {
    // The view must have been inflated from the feed_detail layout for this cast to hold.
    return (FeedDetailBaseBinding) N_2.q(component, v, R.layout.feed_home_fragment);
  }
}
