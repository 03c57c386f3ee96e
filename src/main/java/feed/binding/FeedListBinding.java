/*
 * Binds a category header layout to a TemplateCateBinder.TemplateCate. setListItem stores the
 * item, sets bit 0x1 and requests a rebind, and executeBindings writes the item's category name
 * into titleView. The text style is applied only on the full invalidate (bit 0x2) that the
 * constructor requests. No LiveData is observed, so onFieldChange always returns false.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.feed.impl.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.display.TextStyleKt;
import app.feed.BR;
import feed.home.TemplateCateBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeedListBinding extends FeedListBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout root;

  static {
    // recyclerView has no binding expression, so it is found by id into slot 2; slot 0 is the root
    // and slot 1 the tagged titleView.
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  public FeedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FeedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, because no observable is registered.
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]
    );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the given variable to the given value.
   *
   * @param variableId the field to be updated.
   * @param value new data to set.
   * @return true if the variable is set, false otherwise
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return switch (variableId) {
      // The item arrives under BR.item, the same id setListItem notifies with; any other id
      // returns false.
      case BR.item -> {
        setListItem((TemplateCateBinder.TemplateCate) value);
        yield true;
      }
      default -> {
        yield false;
      }
    };
  }

  @Override
  public void setListItem(@Nullable TemplateCateBinder.TemplateCate listItem) {
    this.listItem = listItem;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return switch (localFieldId) {
      default -> false;
    };
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    TemplateCateBinder.TemplateCate listItem;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    listItem = this.listItem;
    String cateName = null;

    // 3L means a new item or a full invalidate. A null item leaves cateName null, which is passed
    // to setText unchanged.
    if ((3L & dirtyFlags) != 0) {

      if (listItem != null) {

        cateName = listItem.getTemplateCateName();
      }
    }
    // Styling runs only on a full invalidate, so a later setListItem, which sets only 0x1, changes
    // the text without restyling it.
    if ((2L & dirtyFlags) != 0) {

      TextStyleKt.applyH5BodyMediumMedium(titleView, true);
    }
    if ((3L & dirtyFlags) != 0) {

      TextViewBindingAdapter.setText(titleView, cateName);
    }
  }
}
