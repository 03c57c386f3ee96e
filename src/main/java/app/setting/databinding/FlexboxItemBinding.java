/*
 * Declares the binding contract for the flexbox_item layout: a handle to its FlexboxLayout and a
 * bindable ContentItem, with setItem left to a concrete subclass. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and
 * casts the result to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.setting.impl.SettingRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportBottomDialog.ContentItem;

public abstract class FlexboxItemBinding extends ViewDataBinding {

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @Bindable
  public ContentItem mItem;

  public FlexboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexboxLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
  }

  public abstract void setItem(@Nullable ContentItem item);

  @Nullable
  public ContentItem getItem() {
    return mItem;
  }

  @NonNull
  public static FlexboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlexboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root_, boolean attachToRoot) {
    return inflate(inflater, root_, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlexboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root_, boolean attachToRoot, @Nullable  Object component) {
    // Builds the views from flexbox_item under root_, attaching them only when attachToRoot is
    // true, and casts the binding the library returns to this type.
    return ((FlexboxItemBinding)ViewDataBinding.inflateInternal(inflater, SettingRes.layout.flexbox_item, root_,
        attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static FlexboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    return ((FlexboxItemBinding)ViewDataBinding.inflateInternal(inflater, SettingRes.layout.flexbox_item, null, false,
        component));
  }

  public static FlexboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlexboxItemBinding bind(@NonNull View view, @Nullable  Object component) {
    // view must be the root of an already inflated flexbox_item layout; the library builds the
    // binding from that existing view tree instead of inflating a new one.
    return ((FlexboxItemBinding)ViewDataBinding.bind(component, view, SettingRes.layout.flexbox_item));
  }
}
