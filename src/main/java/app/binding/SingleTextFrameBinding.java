package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.display.TextStyleKt;

public class SingleTextFrameBinding extends SingleTextBinding {
  @l.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @l.Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1, so the first rebind applies the frame style.
   */
  public long dirtyFlags = -1;

  // views
  @l.NonNull
  public final FrameLayout frameLayout;

  public SingleTextFrameBinding(@l.Nullable androidx.databinding.DataBindingComponent bindingComponent, @l.NonNull View root) {
    // Two bound views: the frame at index 0 and the text at index 1.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.q0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public SingleTextFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        );
    this.text.setTag(null);

    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    // Called last, after the fields are set; n0 then marks everything dirty and schedules a bind.
    f1(root);
    n0();
  }

  @Override
  public void u() {
    // Flags are swapped to zero under the lock, so a change made during the apply is kept for the
    // next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      if ((dirtyFlags & 0x1L) != 0) {
        
            TextStyleKt.applyFrameTextStyle(this.text, true);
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
    // No observable fields, so nothing ever requests a rebind here.
    return false;
  }

  @Override
  public boolean G1(int variableId, @l.Nullable Object variable)  {
      // Always reports the variable as set, even though none is used.
      return true;
  }

}
