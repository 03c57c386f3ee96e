package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.feed.impl.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import feed.home.TemplateCateBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base type for a category list row; the subclass decides how listItem changes reach the title.
 */
public abstract class FeedListBaseBinding extends ViewDataBinding {

  @Bindable
  public TemplateCateBinder.TemplateCate listItem;

  @NonNull
  public final TextView titleView;

  @NonNull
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
  public abstract void setListItem(@Nullable TemplateCateBinder.TemplateCate listItem);

  @Nullable
  public TemplateCateBinder.TemplateCate getListItem() {
    return listItem;
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   */
  @NonNull
  public static FeedListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   */
  @NonNull
  public static FeedListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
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
  @NonNull
  public static FeedListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The returned type is whichever binding ViewDataBinding.m0 creates for the feed_list layout.
    return (FeedListBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_cate, parent, attachToParent, component);
  }

  /**
   * Inflates a view that is described by a FeedListBaseBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a FeedListBaseBinding.
   * @param  component binding component
   */
  @Deprecated
  @NonNull
  public static FeedListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedListBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_cate, null, false, component);
  }

  /**
   * Binds an inflated FeedListBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedListBaseBinding.
   */
  public static FeedListBaseBinding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated FeedListBaseBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a FeedListBaseBinding.
   * @param  component Optional custom binding component
   */
  @Deprecated
  public static FeedListBaseBinding bind(@NonNull View v, @Nullable Object component) {
    // The view must come from the feed_list layout for the cast to succeed.
    return (FeedListBaseBinding) ViewDataBinding.bind(component, v, R.layout.feed_template_cate);
  }
}
