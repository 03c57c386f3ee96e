package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.feed.impl.R;

import V0.N_2;
import V0.l_2;
import W0.F_2;
import app.ui.display.TextStyleKt;
import app.feed.BR;
import feed.home.TemplateCateBinder;
import l.O_2;
import l.Q_2;

/**
 * Dirty bits: 0x1 list item changed, 0x2 full rebind.
 */
public class FeedListBinding extends FeedListBaseBinding {

  @Q_2
  public static final N_2.i_2 sIncludes = null;

  @Q_2
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  @O_2
  public final ConstraintLayout root;

  static {
    // The recycler view takes slot 2 only by id; slots 0 and 1 are the root and title.
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  public FeedListBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
    this(bindingComponent, root, N_2.q0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FeedListBinding(l_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]
    );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.titleView.setTag(null);
    f1(root);
    n0();
  }

  /**
   * Sets the given variable to the given value.
   *
   * @param variableId the field to be updated.
   * @param value new data to set.
   * @return true if the variable is set, false otherwise
   */
  @Override
  public boolean G1(int variableId, @Q_2 Object value) {
    return switch (variableId) {
      // BR.item maps to the list item; every other id is reported as not handled.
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
  public void setListItem(@Q_2 TemplateCateBinder.TemplateCate listItem) {
    this.listItem = listItem;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    f(BR.item);
    super.Q0();
  }

  @Override
  public boolean s0(int localFieldId, Object observable, int fieldId) {
    // No observable fields are watched, so every change notification is ignored.
    return switch (localFieldId) {
      default -> false;
    };
  }

  @Override
  public boolean l0() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void n0() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    Q0();
  }

  @Override
  public void u() {
    long dirtyFlags;
    TemplateCateBinder.TemplateCate listItem;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    listItem = this.listItem;
    String cateName = null;

    // 3 is 0x1 | 0x2: the title is refreshed on item change or full rebind.
    if ((3L & dirtyFlags) != 0) {

      // A null item leaves cateName null, which clears the title text.
      if (listItem != null) {

        cateName = listItem.getCateName();
      }
    }
    if ((2L & dirtyFlags) != 0) {

      // The text style is fixed, so it is applied only on full rebind.
      TextStyleKt.applyH5BodyMediumMedium(titleView, true);
    }
    if ((3L & dirtyFlags) != 0) {

      F_2.A(titleView, cateName);
    }
  }
}
