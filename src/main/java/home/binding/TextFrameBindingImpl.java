/*
 * Binds a constraint-layout root that holds a text view and a frame, and applies a headline text
 * style to the text view on each full refresh. Construction maps three slots, clears the tags it
 * used, registers the binding on the root and calls invalidateAll. The resulting rebind reads and
 * clears mDirtyFlags under the lock, then styles the text only if bit 0x1 was set.
 */
package home.binding;

import app.ui.display.TextStyleKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelneren.moss.business.home.impl.HomeResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextFrameBindingImpl extends TextFrameBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the frame is mapped by id, to slot 2. The text view's slot 1 is filled from its binding
    // tag, and slot 0 is the root.
    sViewsWithIds.put(HomeResources.IdRes.frameInTextLayout, 2);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public TextFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public TextFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (FrameLayout) bindings[2]
    );
    // The text view and the root were found through their binding tags, so those tags are cleared
    // once mapping is done.
    this.textView.setTag(null);
    // The cast requires the layout's root to be a ConstraintLayout.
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
    // 既然有值  肯定是脏的 所以true需要operate
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and zeroed together under the lock, so an invalidateAll arriving
      // during the styling below sets a fresh bit for the next rebind.
      mDirtyFlags = 0;
    }
    // 全量刷新标记
    if ((dirtyFlags & 0x1L) != 0) {
      // For example, the constructor's invalidateAll leaves the flags at 1, so the first rebind
      // applies the style once, and a later rebind with flags 0 skips it.
      TextStyleKt.applyH3HeadlineMedium(textView, true);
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
