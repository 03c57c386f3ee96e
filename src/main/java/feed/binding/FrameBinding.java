/*
 * Abstract base for a layout whose only mapped view is a FrameLayout, with one bindable
 * FolderListDialog model. The inflate and bind overloads resolve layout id
 * FeedIds.FeedLayouts.FRAME through ViewDataBinding. A subclass implements setModel to store the
 * model and schedule the rebind.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.FeedIds;
import feed.asset.folder.FolderListDialog;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  public FolderListDialog model;

  /**
   * Only the frame view is exposed; _localFieldCount tells the base class how many observable
   * slots the subclass registers.
   */
  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setModel(@Nullable FolderListDialog model);

  @Nullable
  public FolderListDialog getModel() {
    // Returns the stored model, which is null until setModel runs.
    return model;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Overloads without a component fall through to the deprecated forms, using DataBindingUtil's
    // default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // If the binding made for this layout is of another type, the cast throws ClassCastException.
    return (FrameBinding)ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.FRAME, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FrameBinding)ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.FRAME, null, false, component);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameBinding bind(@NonNull View view, @Nullable Object component) {
    // bind attaches to a view that already exists instead of inflating a new one.
    return (FrameBinding)ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.FRAME);
  }
}
