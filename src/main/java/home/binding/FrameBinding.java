/*
 * Base binding for the single frame layout, exposing its FrameLayout as container. Every inflate
 * and bind overload reaches the data binding library with the frameLayout resource. Overloads that
 * take no component substitute DataBindingUtil's default component. The library's layout mapper
 * then supplies the concrete subclass.
 */
package home.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelneren.moss.business.home.impl.HomeResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component overload, which inflates with no parent and attachToRoot false.
    return FrameBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FrameBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FrameBinding>inflateInternal(inflater, HomeResources.LayoutRes.frameLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FrameBinding>inflateInternal(inflater, HomeResources.LayoutRes.frameLayout, null, false, component);
  }

  public static FrameBinding bind(@NonNull View view) {
    return FrameBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from frameLayout.
    return (FrameBinding)bind(component, view, HomeResources.LayoutRes.frameLayout);
  }
}
