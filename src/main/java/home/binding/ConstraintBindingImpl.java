/*
 * Binds a constraint-layout root that holds a linear layout and a frame, and applies a bottom
 * window inset to the root on each full refresh. The constructor maps the view tree into three
 * slots and passes slots 2 and 1 to the parent's fields. It then calls invalidateAll, which marks
 * bit 0x1 dirty and schedules a rebind. executeBindings later reads and clears that bit.
 * mDirtyFlags is the shared state, and it is read and written only under the instance lock.
 */
package home.binding;

import app.bindings.ViewBindingAdapterKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelneren.moss.business.home.impl.HomeResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConstraintBindingImpl extends LinearFrameBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // mapBindings puts the frame in slot 1 and the linear layout in slot 2; slot 0 is the root.
    sViewsWithIds.put(HomeResources.IdRes.frameInLinearLayout, 1);
    sViewsWithIds.put(HomeResources.IdRes.linearLayout, 2);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ConstraintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ConstraintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[1]
    );
    // Slot 0 is the root, and this cast requires the layout's root to be a ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // bit记号 标记为开始脏数据确认
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // 标记为 脏数据则需要执行下fun executePendingBindings
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 全量刷新标记
    if ((dirtyFlags & 0x1L) != 0) {
      // Runs only when the full-refresh bit was consumed. For example, after the constructor's
      // invalidateAll the flags are 1, so the first rebind applies the inset, and a later rebind
      // with flags 0 skips it.
      ViewBindingAdapterKt.setupWindowBottomInset(mboundView0, true);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

}
