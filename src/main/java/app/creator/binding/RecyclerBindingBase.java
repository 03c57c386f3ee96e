/*
 * Declares references to a container, an empty-state TextView and a RecyclerView, plus a bindable
 * MotionFreeFragment, and static factories that inflate or attach the recyclerList layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that call inflateInternal or bind. Assigning mItem is left to the abstract
 * setItem, so a concrete subclass decides how the change is flagged and rebound.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import creator.motion2.MotionFreeFragment;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set only through setItem in a subclass; getItem returns it as stored, possibly null.
   */
  @Bindable
  public MotionFreeFragment mItem;

  /**
   * The argument order is recyclerView, emptyText, container; _localFieldCount is the number of
   * observed slots the subclass uses.
   */
  public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.container = container;
  }

  @Nullable
  public MotionFreeFragment getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable MotionFreeFragment item);

  @NonNull
  public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (RecyclerBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.recyclerList, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout with parent null and attachToParent false.
    return (RecyclerBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.recyclerList, null, false, component);
  }

  public static RecyclerBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated recyclerList view rather than creating one.
    return (RecyclerBindingBase)ViewDataBinding.bind(component, view, CreatorRes.LayoutId.recyclerList);
  }
}
