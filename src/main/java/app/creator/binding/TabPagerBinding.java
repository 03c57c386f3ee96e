/*
 * Holds the root ConstraintLayout plus the TabLayout and ViewPager2 of the tabPager layout, with
 * no variables and no data to apply. The dirty-flag methods only track whether the initial pass,
 * or one after invalidateAll, is pending. executeBindings just clears the flag.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.common.ui.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabPagerBinding extends TabPagerBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root found by tag, and the two id-mapped views take slots 1 and 2, three in
    // all.
    sViewsWithIds.put(CreatorRes.id.tabLayout, 1);
    sViewsWithIds.put(CreatorRes.id.viewPager, 2);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1;

  public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no LiveData is observed, so onFieldChange never triggers a rebind.
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]
        , (ViewPager2) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets 0x1, so hasPendingBindings reports true until the first executeBindings.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view depends on data, so clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
