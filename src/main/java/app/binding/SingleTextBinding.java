/*
 * Holds the single TextView of the wallet_subscribe_desc_item layout and creates bindings for it.
 * The short inflate overloads fill in the default component, and for the one-argument form a null
 * parent with no attaching, then reach the deprecated four-argument form. bind works the same way
 * on an existing view. Subclasses handle styling and refresh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for the wallet_subscribe_desc_item layout, exposing its one text view.
 */
public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Subclasses pass the view after mapping; SingleTextFrameBinding passes slot 1.
   */
  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @androidx.annotation.NonNull
  public final TextView text;

  @androidx.annotation.NonNull
  public static SingleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which supplies a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SingleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SingleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The returned binding's root has no parent.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SingleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The cast holds only while the wallet_subscribe_desc_item layout inflates to a SingleTextBinding subclass.
    return (SingleTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_item, root, attachToRoot, component);
  }

  public static SingleTextBinding bind(@androidx.annotation.NonNull View view) {
    // Uses the default component; the view must come from the same layout as in the other bind
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The view passed in must come from the wallet_subscribe_desc_item layout, or the cast fails.
    return (SingleTextBinding) androidx.databinding.ViewDataBinding.bind(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_item);
  }
}
