/*
 * Concrete binding for the frame layout, whose root view is itself the container. The constructor
 * clears the root's tag, registers the binding on the root and marks everything dirty.
 * executeBindings only resets the flag, so hasPendingBindings returns false until the next
 * invalidateAll.
 */
package home.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FrameBindingImpl extends FrameBinding {

  // 静态初始化
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, mapBindings fills only slot 0, the root, which becomes container.
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;

  public FrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // bit记号 标记为开始脏数据确认
      mDirtyFlags = 1L;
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
    // 既然有值  肯定是脏的 所以true需要operate
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to apply, so clearing the flag is the whole rebind.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

}
