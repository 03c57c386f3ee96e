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
 * Binding for the image_text layout: a title, an icon, a subtitle, a divider and a bindable item.
 */
public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @l.Nullable
  public InfoItem getItem() {
    return item;
  }

  /**
   * Implementations must store the item and mark it dirty so the views refresh.
   */
  public abstract void setItem(@l.Nullable InfoItem item);

  /**
   * The item may be null; the views then show nulls and a visibility computed from false.
   */
  @Bindable
  public InfoItem item;

  @l.NonNull
  public final TextView titleText;

  @l.NonNull
  public final ImageView iconView;

  @l.NonNull
  public final TextView subtitleText;

  @l.NonNull
  public final View divider;

  @l.NonNull
  public static ImageTextBinding inflate(@l.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @l.NonNull
  public static ImageTextBinding inflate(@l.NonNull LayoutInflater inflater, @l.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @l.NonNull
  public static ImageTextBinding inflate(@l.NonNull LayoutInflater inflater,
      @l.Nullable Object /* DataBindingComponent */ component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @l.NonNull
  public static ImageTextBinding inflate(@l.NonNull LayoutInflater inflater, @l.Nullable ViewGroup root,
      boolean attachToRoot, @l.Nullable Object /* DataBindingComponent */ component) {
    // The cast holds only while the image_text layout maps to an ImageTextBinding subclass.
    return (ImageTextBinding) androidx.databinding.ViewDataBinding.m0(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.image_text, root, attachToRoot, component);
  }

  public static ImageTextBinding bind(@l.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding bind(@l.NonNull View view, @l.Nullable Object /* DataBindingComponent */ component) {
    // The view passed in must come from the image_text layout.
    return (ImageTextBinding) androidx.databinding.ViewDataBinding.q(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.image_text);
  }
}
