/*
 * Binds one edit action row. setIcon and setLabel store their value, set a dirty bit and request a
 * rebind, and executeBindings copies the pending values onto the icon ImageView and label
 * TextView. No LiveData is observed, so values change only through the two setters or setVariable.
 * The label's text style is applied only on a full rebind.
 */
package feed.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.ImageBindingKt;
import app.feed.BR;
import app.ui.display.TextStyleKt;

public class AssetEditActionItemBinding extends AssetEditActionBinding {

  @Nullable
  public static final IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS = null;

  public long dirtyFlags;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public AssetEditActionItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Collects 3 views in layout order: 0 root row, 1 icon, 2 label.
    this(component, root, mapBindings(component, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  public AssetEditActionItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(component, root, 0);
    this.dirtyFlags = -1L;
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.labelText = (TextView) bindings[2];
    this.labelText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // BR.icon and BR.label are routed to their setters; any other id returns false.
    boolean handled = true;
    if (BR.icon == variableId) {
      this.setIcon((Drawable) value);
    } else {
      if (BR.label != variableId) {
        handled = false;
        return handled;
      }

      this.setLabel((String) value);
    }

    return handled;
  }

  @Override
  public void setIcon(@Nullable Drawable icon) {
    this.icon = icon;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(BR.icon);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(BR.label);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }

    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 alone suffices, since masks 5 and 6 in executeBindings both include it.
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Dirty bits: 1 icon, 2 label, 4 full rebind.
  @Override
  public void executeBindings() {
    long dirty = 0;
    Drawable icon = null;
    String label = null;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // The values are read after the flags are cleared, so a setter running now sets a new bit and
    // triggers another pass.
    icon = this.icon;
    label = this.label;
    long labelDirty = 6L & dirty;
    // Mask 5 means icon or full rebind, and mask 6 means label or full rebind. Example: setLabel
    // alone leaves dirty at 2, so 2 & 5 = 0 and only the text is set.
    if ((5L & dirty) != 0) {
      ImageBindingKt.setSrcCompat(this.iconImage, icon);
    }

    if (labelDirty != 0) {
      TextViewBindingAdapter.setText(this.labelText, label);
    }

    if ((dirty & 4L) != 0) {
      // Runs only on bit 4, that is, on the first bind or after invalidateAll.
      TextStyleKt.applyH9Label10Regular(this.labelText, true);
    }

  }
}
