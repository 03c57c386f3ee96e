package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for the two_text layout, exposing its two text views as fields.
 */
public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {
  public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @l.NonNull
  public final TextView firstText;

  @l.NonNull
  public final TextView secondText;

  @l.NonNull
  public static TwoTextBinding inflate(@l.NonNull LayoutInflater inflater) {
    // Delegates to the four-argument overload with no parent and no attach, passing the default
    // component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @l.NonNull
  public static TwoTextBinding inflate(@l.NonNull LayoutInflater inflater, @l.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @l.NonNull
  public static TwoTextBinding inflate(@l.NonNull LayoutInflater inflater,
      @l.Nullable Object /* DataBindingComponent */ component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @l.NonNull
  public static TwoTextBinding inflate(@l.NonNull LayoutInflater inflater, @l.Nullable ViewGroup root,
      boolean attachToRoot, @l.Nullable Object /* DataBindingComponent */ component) {
    // The cast holds only while the two_text layout inflates to a TwoTextBinding subclass.
    return (TwoTextBinding) androidx.databinding.ViewDataBinding.m0(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.two_text, root, attachToRoot, component);
  }

  public static TwoTextBinding bind(@l.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoTextBinding bind(@l.NonNull View view, @l.Nullable Object /* DataBindingComponent */ component) {
    // Binds an existing view; the view must come from the two_text layout for the cast to succeed.
    return (TwoTextBinding) androidx.databinding.ViewDataBinding.q(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.two_text);
  }
}
