/*
 * Declares the binding contract for the image_text settings row: two icons, a title, a subtitle, a
 * FrameLayout container, and a bindable SocialMediaBean whose setter a subclass supplies. The
 * constructor stores each view it receives. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the image_text layout id, using the
 * default binding component when none is passed.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelneren.moss.business.setting.impl.SettingRes;
import feedback.bean.SocialMediaBean;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView secondaryIconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout container;

  /** The icon and the row's root view, under the names the settings page reads. */
  public final ImageView icon;

  public final View rootView;

  @Bindable
  public SocialMediaBean mItem;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, ImageView secondaryIconView, TextView subtitleView,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    // icon and iconView hold the same ImageView, so a change made through one is seen through the
    // other.
    this.icon = iconView;
    // Keeps the root passed to the constructor, the same view that getRoot reports.
    this.rootView = _root;
    this.titleView = titleView;
    this.secondaryIconView = secondaryIconView;
    this.subtitleView = subtitleView;
    this.container = container;
  }

  public abstract void setItem(@Nullable SocialMediaBean item);

  @Nullable
  public SocialMediaBean getItem() {
    return mItem;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the component overload passes null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root_, boolean attachToRoot) {
    return inflate(inflater, root_, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root_, boolean attachToRoot, @Nullable  Object component) {
    return ((ImageTextBinding)ViewDataBinding.inflateInternal(inflater, SettingRes.layout.image_text, root_,
        attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    return ((ImageTextBinding)ViewDataBinding.inflateInternal(inflater, SettingRes.layout.image_text, null, false,
        component));
  }

  public static ImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding bind(@NonNull View view, @Nullable  Object component) {
    // Expects view to be an already inflated image_text root, and casts the binding the library
    // builds for it.
    return ((ImageTextBinding)ViewDataBinding.bind(component, view, SettingRes.layout.image_text));
  }
}
