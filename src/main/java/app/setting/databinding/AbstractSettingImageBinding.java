/*
 * Binds the image row layout item_setting_image to an item model and a SettingAboutFragment, and
 * exposes its two icon views and two text views as final fields. The static bind and inflate
 * helpers find or create that layout's view tree and cast the binding to this type. Each overload
 * without a component forwards DataBindingUtil's default component. Subclasses implement
 * setItemModel and setModel.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.setting.account.SettingAboutFragment;
import com.pelneren.moss.business.setting.impl.SettingRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractSettingImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView primaryIconView;

  @NonNull
  public final ImageView secondaryIconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public SettingAboutFragment.SettingAboutViewModel mItemModel;

  @Bindable
  public SettingAboutFragment mModel;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable local fields a subclass
   * may register. The four views arrive already resolved and are stored once.
   */
  public AbstractSettingImageBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView icon, ImageView secondaryIcon, TextView title, TextView subtitle
      ) {
    super(bindingComponent, root, localFieldCount);
    this.primaryIconView = icon;
    this.secondaryIconView = secondaryIcon;
    this.titleView = title;
    this.subtitleView = subtitle;
  }

  public abstract void setItemModel(
      @Nullable
SettingAboutFragment.SettingAboutViewModel itemModel);

  public abstract void setModel(
      @Nullable
SettingAboutFragment model);

  /**
   * Wraps a view that is already inflated. The layout id handed on is item_setting_image, so the
   * view should come from that layout.
   */
  public static AbstractSettingImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  public static AbstractSettingImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AbstractSettingImageBinding) ViewDataBinding.bind(bindingComponent, view, SettingRes.layout.item_setting_image);
    }

  @NonNull
  public static AbstractSettingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static AbstractSettingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a parent itself.
        return (AbstractSettingImageBinding) ViewDataBinding.inflateInternal(inflater, SettingRes.layout.item_setting_image, null, false, bindingComponent);
    }

  @NonNull
  public static AbstractSettingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static AbstractSettingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AbstractSettingImageBinding) ViewDataBinding.inflateInternal(inflater, SettingRes.layout.item_setting_image, root, attachToRoot, bindingComponent);

    }

  /**
   * Returns null until a setter or a direct assignment has filled the bindable field.
   */
  @Nullable
  public SettingAboutFragment.SettingAboutViewModel getItemModel() {
        return mItemModel;

  }

  @Nullable
  public SettingAboutFragment getModel() {
        return mModel;

  }
}
