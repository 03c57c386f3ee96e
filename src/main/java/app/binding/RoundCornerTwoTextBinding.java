/*
 * Applies fixed first and second text styles to a two-text layout rooted at a
 * RoundCornerLinearLayout. It has no variables, so its only dirty bit, 0x1, comes from
 * invalidateAll. executeBindings styles both texts once for each such call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerLinearLayout;

import app.ui.display.TextStyleKt;

public class RoundCornerTwoTextBinding extends TwoTextBinding {
  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means no view is found by id; all three views come from the root mapping.
   */
  @androidx.annotation.Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Only bit 0x1 is used; the constructor turns the starting -1 into 0x1 through invalidateAll.
   */
  public long dirtyFlags = -1;

  // views
  @androidx.annotation.NonNull
  public final RoundCornerLinearLayout container;

  public RoundCornerTwoTextBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Maps three views: slot 0 is the container, and slots 1 and 2 are the two texts.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public RoundCornerTwoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
        );
    this.firstText.setTag(null);
    this.secondText.setTag(null);

    this.container = (RoundCornerLinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the flags here means later passes skip styling until invalidateAll runs again.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      if ((dirtyFlags & 0x1L) != 0) {
        
            TextStyleKt.applyFirstTextStyle(this.firstText, true);
            TextStyleKt.applySecondTextStyle(this.secondText, true);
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are tracked, so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      // Returns true for any id and ignores the value.
      return true;
  }

}
