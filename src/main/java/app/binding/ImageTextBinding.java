/*
 * Holds the four views of an item row (title, icon, subtitle and divider) and its bindable
 * InfoItem, and creates bindings for the wallet_subscribe_detail_desc_item layout. The short
 * inflate overloads fill in the default component, a null parent or no attaching, then call the
 * four-argument form. The bind overloads do the same for an existing view. Subclasses supply
 * setItem and the refresh logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import wallet.subscription.InfoItem;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for the wallet_subscribe_detail_desc_item layout: a title, an icon, a subtitle, a divider and a bindable item.
 */
public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Subclasses pass views already found in the layout; the view fields are final and set only
   * here.
   */
  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @androidx.annotation.Nullable
  public InfoItem getItem() {
    return item;
  }

  /**
   * In ConstraintImageTextBinding this setter, not the field, is what marks the binding dirty and
   * asks for a rebind.
   */
  public abstract void setItem(@androidx.annotation.Nullable InfoItem item);

  /**
   * The field is public and mutable, so writing it directly skips the dirty flag and rebind that
   * setItem performs.
   */
  @Bindable
  public InfoItem item;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  /**
   * Passed fourth by subclasses; ConstraintImageTextBinding finds it by the space id.
   */
  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public static ImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // Inflates with no parent and no attaching, so the caller adds the root view itself.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The cast holds only while the wallet_subscribe_detail_desc_item layout maps to an ImageTextBinding subclass.
    return (ImageTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_desc_item, root, attachToRoot, component);
  }

  public static ImageTextBinding bind(@androidx.annotation.NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The view passed in must come from the wallet_subscribe_detail_desc_item layout.
    return (ImageTextBinding) androidx.databinding.ViewDataBinding.bind(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_desc_item);
  }
}
