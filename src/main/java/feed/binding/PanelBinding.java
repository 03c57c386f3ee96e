/*
 * Typed handle for the folder_action_dialog layout, exposing its top and bottom LinearLayouts and
 * a bindable PanelViewModel. setViewModel is abstract, which leaves it to a subclass to decide how
 * a model reaches the views; getViewModel returns the stored field as is. The inflate and bind
 * overloads either supply DataBindingUtil's default component or take one explicitly. Each of them
 * casts the ViewDataBinding result for that single layout.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneren.moss.business.feed.impl.R;

import feed.asset.folder.PanelViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class PanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The subclass setter writes this field; it is null until a model is set.
   */
  @Bindable
  public PanelViewModel mViewModel;

  /**
   * The two LinearLayouts are views already located in the inflated layout, and _localFieldCount
   * sizes the base class's slots for observed values.
   */
  public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable PanelViewModel viewModel);

  @Nullable
  public PanelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This inflates with no parent and unattached, so the root gets no layout params from a
    // container.
    return (PanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.folder_action_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return (PanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.folder_action_dialog, root, attachToRoot, bindingComponent);
  }

  public static PanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view should be the root of a folder_action_dialog layout for the cast to this type to
    // hold.
    return (PanelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.folder_action_dialog);
  }
}
