/*
 * Concrete binding for a selectable feed card: a title and a selection icon whose visibility,
 * selected state and tap come from the card model and handler. The model's page-mode and selected
 * LiveData are observed in slots 0 and 1. Their callbacks, like the two setters, only set dirty
 * bits, and executeBindings recomputes just the outputs those bits feed. Icon taps go to
 * invokeSelectClick on the handler present at tap time.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import app.feed.BR;
import ui.listener.ClickListener;
import feed.asset.SelectionState;
import feed.ui.CardContract;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectableCardBinding extends FeedCardBinding4 implements ClickListener.ClickHandler {

  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Null because every mapped view carries a binding tag, so mapBindings needs no id lookups for
   * its three slots.
   */
  @androidx.annotation.Nullable
  public static final SparseIntArray viewsWithIds = null;

  @androidx.annotation.NonNull
  public final FrameLayout container;
  @androidx.annotation.NonNull
  public final ImageView selectionIcon;
  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.Nullable
  public final BindingCallback clickListener;
  /**
   * Bits: 0x1 page-mode LiveData changed, 0x2 selected LiveData changed, 0x4 card model set, 0x8
   * handler set, 0x10 full bind; 0x20 and 0x40 appear only in the local copy. Starting at -1 keeps
   * hasPendingBindings true until the first pass.
   */
  public long dirtyFlags = -1L;

  public SelectableCardBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
    this(component, view, ViewDataBinding.mapBindings(
        component, view, 3, includes, viewsWithIds));
  }

  public SelectableCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
    // The 2 is the count of observed local fields, matching registration slots 0 and 1.
    super(component, view, 2
    );
    this.container = (FrameLayout) objects[0];
    this.container.setTag(null);
    this.titleText = (TextView) objects[1];
    this.titleText.setTag(null);
    this.selectionIcon = (ImageView) objects[2];
    this.selectionIcon.setTag(null);
    setRootTag(view);
    // A single listener with id 1; onItemClick ignores the id because this card has one clickable
    // view.
    this.clickListener = new ClickListener(this, 1);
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
        // 0x10 alone reaches every output block, since each mask in executeBindings includes it.
        this.dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean x = true;
      // BR.model goes to the card view model and BR.handler to the action handler; other ids
      // return false.
      if (!(BR.model == variableId)) {
          if (!(BR.handler == variableId)) {
              x = false;
          } else  {
              setActionHandler((CardContract.CardActionHandler) variable);
          }
      } else            {
          setCardViewModel((CardContract.CardViewModel) variable);
      }
      return x;
  }

  @Override
  public void setCardViewModel(@androidx.annotation.Nullable CardContract.CardViewModel cardViewModel) {
      // Bit 0x4 makes the next pass re-read the title and both LiveData, re-registering observers
      // on the new model.
      this.cardViewModel = cardViewModel;
      synchronized(this) {
          this.dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.model);
      super.requestRebind();
  }

  @Override
  public void setActionHandler(@androidx.annotation.Nullable CardContract.CardActionHandler actionHandler) {
      this.actionHandler = actionHandler;
      synchronized(this) {
          // No binding expression in u() reads the handler, so this bit only matters to hasPendingBindings();
          // clicks read the field directly.
          this.dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(BR.handler);
      super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
      CardContract.CardActionHandler actionHandler = this.actionHandler;
      if (actionHandler != null) {
          actionHandler.invokeSelectClick();
      }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the page-mode LiveData and slot 1 the selected LiveData, matching the
      // registrations in executeBindings; only BR._all changes count.
      switch (localFieldId) {
          case 0:
              return onSelectionStateChanged((MutableLiveData<SelectionState>) object, fieldId);
          case 1:
              return onCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
      }


      return false;
  }
  private boolean onSelectionStateChanged(MutableLiveData<SelectionState> cardViewModelselectionStateLiveData, int fieldId) {
      boolean x = true;
      if (fieldId != BR._all) {
          return false;
      }
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return x;
  }
  private boolean onCheckedChanged(MutableLiveData<Boolean> cardViewModelcheckedLiveData, int fieldId) {
      boolean x = true;
      if (fieldId != BR._all) {
          return false;
      }
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return x;
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      int cardViewModelAndroidDatabindingViewVISIBLE = 0;
      SelectionState cardViewModelSelectionStateLiveDataValue = null;
      String cardViewModelValueTitle = null;
      CardContract.CardViewModel cardViewModel = this.cardViewModel;
      boolean cardViewModelValueAndroidDatabindingViewVALUES = false;
      LiveData cardViewModelSelectionStateLiveData = null;
      Boolean cardViewModelCheckedLiveDataValueBoolean = null;
      LiveData cardViewModelCheckedLiveData = null;

      // 0x17 is every bit except the handler's, so a handler-only change skips all computation.
      if ((dirtyFlags & 0x17L) != 0) {
          if ((dirtyFlags & 0x15L) != 0) {
              boolean cardViewModelValueCheckedLiveDataValueBoolean = false;
              if (cardViewModel != null) {
                  // getPageMode supplies the SelectionState. Only SelectionState.Selection shows
                  // the icon as 0 (View.VISIBLE); any other or null value gives 4
                  // (View.INVISIBLE), which keeps its layout space.
                  cardViewModelSelectionStateLiveData = cardViewModel.getPageMode();
              }
              updateLiveDataRegistration(0, cardViewModelSelectionStateLiveData);


              if (cardViewModelSelectionStateLiveData != null) {
                  cardViewModelSelectionStateLiveDataValue = (SelectionState) cardViewModelSelectionStateLiveData.getValue();
              }
              cardViewModelValueCheckedLiveDataValueBoolean = (cardViewModelSelectionStateLiveDataValue)==(SelectionState.Selection);
              if ((dirtyFlags & 0x15L) != 0) {
                  if (cardViewModelValueCheckedLiveDataValueBoolean) {
                      dirtyFlags |= 0x40L;
                  }
                  else {
                      dirtyFlags |= 0x20L;
                  }
              }
              cardViewModelAndroidDatabindingViewVISIBLE = cardViewModelValueCheckedLiveDataValueBoolean ? 0 : 4;
          }
          // 0x14 is full bind or model change; the title comes from getDateStr, and a null model
          // sets null text.
          if ((dirtyFlags & 0x14L) != 0) {
              if (cardViewModel != null) {
                  cardViewModelValueTitle = cardViewModel.getDateStr();
              }
          }
          if ((dirtyFlags & 0x16L) != 0) {
              if (cardViewModel != null) {
                  cardViewModelCheckedLiveData = cardViewModel.getSelected();
              }
              updateLiveDataRegistration(1, cardViewModelCheckedLiveData);


              if (cardViewModelCheckedLiveData != null) {
                  cardViewModelCheckedLiveDataValueBoolean = (Boolean) cardViewModelCheckedLiveData.getValue();
              }
              // safeUnbox turns a null Boolean into false, so an unset selection shows as
              // unselected. Example: flags 0x2 from the selected LiveData run only this block and
              // the 0x16 write below, leaving title and visibility untouched.
              cardViewModelValueAndroidDatabindingViewVALUES = ViewDataBinding.safeUnbox(cardViewModelCheckedLiveDataValueBoolean);
          }
      }
      if ((dirtyFlags & 0x14L) != 0) {
          TextViewBindingAdapter.setText(this.titleText, cardViewModelValueTitle);
      }
      if ((dirtyFlags & 0x10L) != 0) {
          TextStyleKt.applyH6BodySmallRegular(this.titleText, true);
          ViewBindingAdapterKt.setClickHandler(this.selectionIcon, this.clickListener);
      }
      if ((dirtyFlags & 0x16L) != 0) {
          ViewBindingAdapterKt.setSelectedState(this.selectionIcon, cardViewModelValueAndroidDatabindingViewVALUES);
      }
      if ((dirtyFlags & 0x15L) != 0) {
          this.selectionIcon.setVisibility(cardViewModelAndroidDatabindingViewVISIBLE);
      }
  }

}
