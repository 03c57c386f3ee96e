/*
 * Binds the text row layout item_setting_text to a SettingItemModel and a SettingActionModel, and
 * exposes its title and subtitle views as final fields. The static bind and inflate helpers find
 * or create that layout's views and cast the binding to this type. They forward DataBindingUtil's
 * default component when none is given. SettingTextBinding extends this class and fills the views
 * from the model in executeBindings.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneren.moss.business.setting.impl.SettingRes;
import setting.intro.SettingItemModels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractSettingTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public SettingItemModels.SettingItemModel model;

  @Bindable
  public SettingItemModels.SettingActionModel listModel;

  /**
   * Only the two text views are resolved here. The layout's root is kept by the subclass in its
   * own field.
   */
  public AbstractSettingTextBinding(Object bindingComponent, View root,
      int localFieldCount, TextView title, TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = title;
    this.subtitleView = subtitle;
  }

  public abstract void setModel(
      @Nullable
SettingItemModels.SettingItemModel model);

  public abstract void setListModel(
      @Nullable
SettingItemModels.SettingActionModel listModel);

  public static AbstractSettingTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  public static AbstractSettingTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AbstractSettingTextBinding) ViewDataBinding.bind(bindingComponent, view, SettingRes.layout.item_setting_text);
    }

  @NonNull
  public static AbstractSettingTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static AbstractSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AbstractSettingTextBinding) ViewDataBinding.inflateInternal(inflater, SettingRes.layout.item_setting_text, null, false, bindingComponent);
    }

  @NonNull
  public static AbstractSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static AbstractSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root. With a null root and false it is
        // returned unattached.
        return (AbstractSettingTextBinding) ViewDataBinding.inflateInternal(inflater, SettingRes.layout.item_setting_text, root, attachToRoot, bindingComponent);

    }

  /**
   * Returns the field directly, so a value written straight to model shows up here even without
   * setModel, though such a write requests no rebind.
   */
  @Nullable
  public SettingItemModels.SettingItemModel getModel() {
        return model;

  }

  @Nullable
  public SettingItemModels.SettingActionModel getListModel() {
        return listModel;

  }
}
