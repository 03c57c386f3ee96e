/*
 * Abstract binding for the text-frame layout, exposing a TextView and a FrameLayout; the concrete
 * subclass applies the text style. Every inflate overload ends in inflateInternal with
 * textFrameLayout, and every bind overload ends in the library's bind. The default component is
 * filled in whenever the caller passes none.
 */
package home.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelneren.moss.business.home.impl.HomeResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextFrameBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout frame;

  public TextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, FrameLayout frame) {
    // Subclasses pass the text view before the frame; TextFrameBindingImpl passes 0 observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.frame = frame;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component overload, which inflates with no parent and attachToRoot false.
    return TextFrameBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return TextFrameBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only provides layout
    // params.
    return ViewDataBinding.<TextFrameBinding>inflateInternal(inflater, HomeResources.LayoutRes.textFrameLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TextFrameBinding>inflateInternal(inflater, HomeResources.LayoutRes.textFrameLayout, null, false, component);
  }

  public static TextFrameBinding bind(@NonNull View view) {
    return TextFrameBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from textFrameLayout.
    return (TextFrameBinding)bind(component, view, HomeResources.LayoutRes.textFrameLayout);
  }
}
