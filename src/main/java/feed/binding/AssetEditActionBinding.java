/*
 * Declares the abstract binding for one edit action row, the asset_edit_action_item layout, with
 * an icon Drawable and a label String as bindable properties. Subclasses implement setIcon and
 * setLabel to store the value and schedule a rebind, and the getters return the last stored value.
 * The static factories inflate or bind that layout, using DataBindingUtil's default component
 * unless one is passed in.
 */
package feed.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.feed.impl.R;

public abstract class AssetEditActionBinding extends ViewDataBinding {

  @Bindable
  public Drawable icon;

  @Bindable
  public String label;

  /**
   * No views are exposed here; the subclass decides localFieldCount, and
   * AssetEditActionItemBinding passes 0.
   */
  public AssetEditActionBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return this.icon;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return this.label;
  }

  @NonNull
  public static AssetEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetEditActionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast holds only if the binding created
    // for asset_edit_action_item extends this type.
    return (AssetEditActionBinding)inflateInternal(inflater, R.layout.asset_edit_action_item, (ViewGroup) null, false, component);
  }

  @NonNull
  public static AssetEditActionBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetEditActionBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (AssetEditActionBinding)inflateInternal(inflater, R.layout.asset_edit_action_item, parent, attachToParent, component);
  }

  public static AssetEditActionBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetEditActionBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // The view must come from asset_edit_action_item, since the layout id picks which binding bind
    // creates.
    return (AssetEditActionBinding)bind(component, view, R.layout.asset_edit_action_item);
  }
}
