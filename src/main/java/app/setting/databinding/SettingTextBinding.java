/*
 * Fills the item_setting_text row from a SettingItemModel. executeBindings copies the model's
 * title and subtitle into the two text views and, after invalidateAll, applies their text styles.
 * setModel stores the model, sets bit 0x1 and requests a rebind, so the views change only in
 * executeBindings. No observable fields are registered, so changes inside the model show only
 * after setModel is called again.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.display.TextStyleKt;
import binding.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import setting.intro.SettingItemModels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingTextBinding extends AbstractSettingTextBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id-only views, mapBindings finds all three views by binding tag: slot 0 is the root,
    // slot 1 the subtitle and slot 2 the title.
    sViewsWithIds = null;
  }

  @NonNull
  public final LinearLayout rootLayout;

  public SettingTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SettingTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 means the model changed and 0x4 means full invalidation. The constructor's
   * invalidateAll replaces the all-ones start value with 0x4.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.model == variableId) {
          setModel((SettingItemModels.SettingItemModel) variable);
      } else 
      if (BR.presenter == variableId) {
          setListModel((SettingItemModels.SettingActionModel) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    final SettingItemModels.SettingItemModel model = this.model;
    String modelTitle = null;
    String modelSubtitle = null;

    // 0x5 covers both the model bit and full invalidation, so the texts are refreshed on first
    // bind even if setModel was never called. A null model sets both texts to null.
    if ((dirtyFlags & 0x5L) != 0) {

        modelTitle = model != null ? model.getTitle() : null;

        modelSubtitle = model != null ? model.getSubtitle() : null;
    }

    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, modelTitle);
        TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
    }
    // The text styles depend on no variable, so they run only when 0x4 is set, and only
    // invalidateAll sets that bit.
    if ((dirtyFlags & 0x4L) != 0) {

        TextStyleKt.applyH6BodySmallRegular(this.titleView, true);
        TextStyleKt.applyH4BodyLargeBold(this.subtitleView, true);
    }
  }

  @Override
  public void setModel(@Nullable SettingItemModels.SettingItemModel model) {
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setListModel(@Nullable SettingItemModels.SettingActionModel listModel) {
    this.listModel = listModel;
  }
}
