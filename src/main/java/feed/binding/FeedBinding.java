/*
 * Abstract data-binding base for the video feed layout. It exposes the layout's ViewPager2 and two
 * bindable variables: a BannerState in mItemData and a FeedBannerViewHolder in mStateData.
 * Subclasses supply the setters, and the getters here return the fields as they are. The inflate
 * overloads build a new view tree from FeedIds.FeedLayouts.FEED_VIDEO, while bind wraps a view
 * already inflated from that layout. The shorter overloads forward to the longer ones, passing
 * DataBindingUtil's default component.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import feed.video.FeedBannerItemBinder;

import com.pelneren.moss.business.feed.impl.FeedIds;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FeedBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @Bindable
  public FeedBannerItemBinder.BannerState mItemData;

  @Bindable
  public FeedBannerItemBinder.FeedBannerViewHolder mStateData;

  /**
   * localFieldCount is the number of observable fields the concrete binding tracks; it goes
   * straight to ViewDataBinding.
   */
  public FeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  /**
   * getItemData reads mItemData directly, so an implementation that doesn't assign the field
   * leaves the getter returning the previous value.
   */
  public abstract void setItemData(@Nullable FeedBannerItemBinder.BannerState itemData);

  @Nullable
  public FeedBannerItemBinder.BannerState getItemData() {
    return mItemData;
  }

  public abstract void setStateData(@Nullable FeedBannerItemBinder.FeedBannerViewHolder stateData);

  @Nullable
  public FeedBannerItemBinder.FeedBannerViewHolder getStateData() {
    return mStateData;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for FEED_VIDEO extends this class; with any other
    // layout id it throws ClassCastException.
    return (FeedBinding) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.FEED_VIDEO, root, attachToRoot,
        component);
  }

  @Deprecated
  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the returned tree is detached, and the caller must
    // add binding.getRoot() to a parent itself.
    return (FeedBinding) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.FEED_VIDEO, null, false, component);
  }

  public static FeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views that already exist and creates none, so the view must come from FEED_VIDEO for
    // the cast to succeed.
    return (FeedBinding) ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.FEED_VIDEO);
  }
}
