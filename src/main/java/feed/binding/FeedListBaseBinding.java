package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.feed.impl.R;

import V0.N_2;
import V0.c_2;
import V0.m_2;
import feed.home.TemplateCateBinder;
import l.O_2;
import l.Q_2;

/**
 * Base type for a category list row; the subclass decides how listItem changes reach the title.
 */
public abstract class FeedListBaseBinding extends N_2 {

  @c_2
  public TemplateCateBinder.TemplateCate listItem;

  @O_2
  public final TextView titleView;

  @O_2
  public final RecyclerView recyclerView;

  /**
   * The subclass passes 0: it watches no observable fields.
   */
  public FeedListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations must store the item and schedule a rebind.
   */
  public abstract void setListItem(@Q_2 TemplateCateBinder.TemplateCate listItem);

  @Q_2
  public TemplateCateBinder.TemplateCate getListItem() {
    return listItem;
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   */
  @O_2
  public static FeedListBaseBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   */
  @O_2
  public static FeedListBaseBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, m_2.i());
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   * @param  component binding component
   */
  @Deprecated
  @O_2
  public static FeedListBaseBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent, @Q_2 Object component) {
    // The returned type is whichever binding N_2.m0 creates for the feed_list layout.
    return (FeedListBaseBinding) N_2.m0(inflater, R.layout.feed_template_cate, parent, attachToParent, component);
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   * @param  component binding component
   */
  @Deprecated
  @O_2
  public static FeedListBaseBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 Object component) {
    return (FeedListBaseBinding) N_2.m0(inflater, R.layout.feed_template_cate, null, false, component);
  }

  /**
   * Binds an inflated FeedListBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedListBaseBinding.
   */
  public static FeedListBaseBinding bind(@O_2 View v) {
    return bind(v, m_2.i());
  }

  /**
   * Binds an inflated FeedListBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedListBaseBinding.
   * @param  component Optional custom binding component
   */
  @Deprecated
  public static FeedListBaseBinding bind(@O_2 View v, @Q_2 Object component) {
    // The view must come from the feed_list layout for the cast to succeed.
    return (FeedListBaseBinding) N_2.q(component, v, R.layout.feed_template_cate);
  }
}
