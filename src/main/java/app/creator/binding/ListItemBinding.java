/*
 * Holds references to a list row's views and applies one fixed style, medium weight on nameText,
 * with no variables or observed data. invalidateAll sets a single bit and executeBindings clears
 * it. The styling therefore runs on the first pass and again only after another invalidateAll.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.display.TextStyleKt;

public class ListItemBinding extends ListItemBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views take slots 2 to 7 after headerLayout and nameText, giving the eight slots
    // passed to mapBindings.
    sViewsWithIds.put(CreatorRes.id.listDivider, 2);
    sViewsWithIds.put(CreatorRes.id.listFooterLayout, 3);
    sViewsWithIds.put(CreatorRes.id.statusIcon, 4);
    sViewsWithIds.put(CreatorRes.id.avatarImage, 5);
    sViewsWithIds.put(CreatorRes.id.listContentLayout, 6);
    sViewsWithIds.put(CreatorRes.id.badgeFrame, 7);
  }

  /**
   * After the initial -1, only bit 0x1, full invalidation, is ever set.
   */
  public long mDirtyFlags = -1;

  public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing in this layout observes LiveData or observables.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[1]
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (View) bindings[2]
        );
    this.headerLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no data change ever requests a rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With no data, this bit only comes from invalidateAll or the initial -1.
    if ((dirtyFlags & 0x1L) != 0) {

        TextStyleKt.setMedium(this.nameText, true);
    }
  }
}
