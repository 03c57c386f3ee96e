package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerLinearLayout;

import app.ui.display.TextStyleKt;

public class RoundCornerTwoTextBinding extends TwoTextBinding {
  @l.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @l.Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1, so every bit is set and the first rebind runs the style block.
   */
  public long dirtyFlags = -1;

  // views
  @l.NonNull
  public final RoundCornerLinearLayout container;

  public RoundCornerTwoTextBinding(@l.Nullable androidx.databinding.DataBindingComponent bindingComponent, @l.NonNull View root) {
    // Three bound views: the container at index 0 and the two text views at 1 and 2.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.q0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public RoundCornerTwoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
        );
    // Tags are cleared so the view tags no longer mark these views for lookup.
    this.firstText.setTag(null);
    this.secondText.setTag(null);

    this.container = (RoundCornerLinearLayout) bindings[0];
    this.container.setTag(null);
    // Must run after all fields are assigned, then n0 schedules the first bind.
    f1(root);
    n0();
  }

  @Override
  public void u() {
    // Flags are copied and cleared under the lock, so a change made during the apply below sets a
    // flag again rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      // Bit 0x1 is set only by n0, so styles are reapplied only on a full invalidation.
      if ((dirtyFlags & 0x1L) != 0) {
        
            TextStyleKt.applyFirstTextStyle(this.firstText, true);
            TextStyleKt.applySecondTextStyle(this.secondText, true);
      }
  }

  @Override
  public void n0() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    Q0();
  }

  @Override
  public boolean l0() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean s0(int localFieldId, Object variable, int fieldId) {
    // No observable fields are bound, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean G1(int variableId, @l.Nullable Object variable)  {
      // Reports every variable as accepted even though this layout has none.
      return true;
  }

}
