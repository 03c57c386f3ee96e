/*
 * Applies a frame text style to the single text of a layout rooted at a FrameLayout. invalidateAll
 * sets bit 0x1. executeBindings applies the style while that bit is set and then clears it, so the
 * style runs once per invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.display.TextStyleKt;

public class SingleTextFrameBinding extends SingleTextBinding {
  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public long dirtyFlags = -1;

  // views
  @androidx.annotation.NonNull
  public final FrameLayout frameLayout;

  public SingleTextFrameBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Maps two views: slot 0 is the FrameLayout root and slot 1 is the text.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public SingleTextFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        );
    this.text.setTag(null);

    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1, so the first pass applies the style.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      // Once a pass has cleared the flags, later passes skip this until invalidateAll runs.
      if ((dirtyFlags & 0x1L) != 0) {
        
            TextStyleKt.applyFrameTextStyle(this.text, true);
      }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending only between invalidateAll and the next pass.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      // Accepts any id and ignores the value.
      return true;
  }

}
