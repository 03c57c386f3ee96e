/*
 * Holds the two TextViews of the wallet_subscribe_desc_header_item layout and creates bindings for
 * it. Each short inflate and bind overload fills in missing arguments (the default component, a
 * null parent or no attaching). It then calls the deprecated full form, which has the data-binding
 * library inflate or bind the layout. RoundCornerTwoTextBinding is a subclass that styles both
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for the wallet_subscribe_desc_header_item layout, exposing its two text views as fields.
 */
public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The argument order decides which view is first and which is second; RoundCornerTwoTextBinding
   * passes slots 1 and 2.
   */
  public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @androidx.annotation.NonNull
  public final TextView firstText;

  @androidx.annotation.NonNull
  public final TextView secondText;

  @androidx.annotation.NonNull
  public static TwoTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses the default component, then a null parent and no attaching through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static TwoTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static TwoTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // Null parent and no attaching, so the caller attaches the root.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static TwoTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The cast holds only while the wallet_subscribe_desc_header_item layout inflates to a TwoTextBinding subclass.
    return (TwoTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_header_item, root, attachToRoot, component);
  }

  public static TwoTextBinding bind(@androidx.annotation.NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoTextBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // Binds an existing view; the view must come from the wallet_subscribe_desc_header_item layout for the cast to succeed.
    return (TwoTextBinding) androidx.databinding.ViewDataBinding.bind(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_header_item);
  }
}
