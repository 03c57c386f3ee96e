/*
 * Concrete binding for the two-image tip card. The constructor maps five views, clears their
 * binding tags, creates ClickListeners with source ids 1 and 2, and marks the first bind pending.
 * executeBindings attaches those listeners and text styles once. onItemClick then sends id 1 to
 * showMembershipDialog and id 2 to openMembership on whichever handler is set at tap time.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import com.pelneren.moss.business.feed.impl.R;
import app.feed.BR;
import ui.listener.ClickListener;
import feed.ui.DualCardContract;
import androidx.databinding.ViewDataBinding;

public class DualImageItemBinding extends DualImageBinding implements ClickListener.ClickHandler {

  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  @androidx.annotation.Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // mapBindings finds views without binding tags by id; this entry places R.id.guideline at
    // index 4 of the mapped array.
    viewsWithIds.put(R.id.guideline, 4);
  }

  @androidx.annotation.NonNull
  public final FrameLayout container;
  @androidx.annotation.NonNull
  public final TextView titleText;
  @androidx.annotation.NonNull
  public final TextView captionText;
  @androidx.annotation.Nullable
  public final BindingCallback secondClickListener;
  @androidx.annotation.Nullable
  public final BindingCallback firstClickListener;
  /**
   * Bits: 0x1 handler set, 0x2 first bind. -1 keeps hasPendingBindings() true until the first u().
   */
  public long dirtyFlags = -1L;

  public DualImageItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
    this(component, view, ViewDataBinding.mapBindings(
        component, view, 5, includes, viewsWithIds));
  }

  public DualImageItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
    super(component, view, 0
        , (ImageView) objects[3]
        , (ImageView) objects[4]
    );
    // Clearing each tag after mapping removes the binding markers from the views; setRootTag then
    // links the root view to this binding.
    this.firstImage.setTag(null);
    this.container = (FrameLayout) objects[0];
    this.container.setTag(null);
    this.titleText = (TextView) objects[1];
    this.titleText.setTag(null);
    this.captionText = (TextView) objects[2];
    this.captionText.setTag(null);
    setRootTag(view);
    // Each listener carries the id that onItemClick switches on; firstImage is later given id 2
    // and captionText id 1.
    this.secondClickListener = new ClickListener(this, 2);
    this.firstClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      // Returns false for any id other than BR.handler so callers can tell the variable does not
      // belong to this layout.
      boolean x = true;
      if (BR.handler == variableId) {
          setViewModel((DualCardContract.DualCardActionHandler) variable);
      }
      else {
          x = false;
      }
      return x;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable DualCardContract.DualCardActionHandler viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.handler);
      super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
      switch (sourceId) {
          case 1: {
              // Copying the field into a local keeps the null check and the call on the same
              // object; with no handler set, taps do nothing.
              DualCardContract.DualCardActionHandler viewModel = this.viewModel;
              if (viewModel != null) {
                  viewModel.showMembershipDialog();
              }
              break;
          }
          case 2: {
              DualCardContract.DualCardActionHandler viewModel = this.viewModel;
              if (viewModel != null) {
                  viewModel.openMembership();
              }
              break;
          }
      }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable fields are registered (the superclass was given a count of zero),
    // so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
      // Taking and zeroing the flags under the lock means a setViewModel arriving during this pass
      // sets a fresh bit and schedules another pass instead of being lost.
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      // Everything here is static, so it runs only on the first bind or after invalidateAll().
      if ((dirtyFlags & 0x2L) != 0) {
          ViewBindingAdapterKt.setClickHandler(this.firstImage, this.secondClickListener);
          TextStyleKt.applyH6BodySmallRegular(this.titleText, true);
          ViewBindingAdapterKt.setClickHandler(this.captionText, this.firstClickListener);
          TextStyleKt.applyH6BodySmallMedium(this.captionText, true);
      }
  }

}
