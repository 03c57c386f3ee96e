package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for the single_text layout, exposing its one text view.
 */
public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {
  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @l.NonNull
  public final TextView text;

  @l.NonNull
  public static SingleTextBinding inflate(@l.NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @l.NonNull
  public static SingleTextBinding inflate(@l.NonNull LayoutInflater inflater, @l.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @l.NonNull
  public static SingleTextBinding inflate(@l.NonNull LayoutInflater inflater,
      @l.Nullable Object /* DataBindingComponent */ component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @l.NonNull
  public static SingleTextBinding inflate(@l.NonNull LayoutInflater inflater, @l.Nullable ViewGroup root,
      boolean attachToRoot, @l.Nullable Object /* DataBindingComponent */ component) {
    // The cast holds only while the single_text layout inflates to a SingleTextBinding subclass.
    return (SingleTextBinding) androidx.databinding.ViewDataBinding.m0(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.single_text, root, attachToRoot, component);
  }

  public static SingleTextBinding bind(@l.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextBinding bind(@l.NonNull View view, @l.Nullable Object /* DataBindingComponent */ component) {
    // The view passed in must come from the single_text layout, or the cast fails.
    return (SingleTextBinding) androidx.databinding.ViewDataBinding.q(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.single_text);
  }
}
