/*
 * Abstract binding for the linear-frame layout, holding its LinearLayout and FrameLayout children
 * for subclasses such as ConstraintBindingImpl. All static factories resolve to linearFrameLayout.
 * Overloads without a component fill in DataBindingUtil's default component, and the component
 * overloads call inflateInternal or bind directly. Subclasses pass the views in constructor order:
 * linearLayout first, then frame.
 */
package home.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelneren.moss.business.home.impl.HomeResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LinearFrameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frame;

  public LinearFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, FrameLayout frame) {
    // The local field count is passed through unchanged; ConstraintBindingImpl passes 0, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.frame = frame;
  }

  @NonNull
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component overload, which inflates with no parent and attachToRoot false.
    return LinearFrameBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return LinearFrameBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LinearFrameBinding>inflateInternal(inflater, HomeResources.LayoutRes.linearFrameLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LinearFrameBinding>inflateInternal(inflater, HomeResources.LayoutRes.linearFrameLayout, null, false, component);
  }

  public static LinearFrameBinding bind(@NonNull View view) {
    return LinearFrameBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinearFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from linearFrameLayout.
    return (LinearFrameBinding)bind(component, view, HomeResources.LayoutRes.linearFrameLayout);
  }
}
