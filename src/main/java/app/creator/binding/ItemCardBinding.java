/*
 * Binds one CardItemState to a two-part card: the first label and cover go to titleText and
 * badgeImage, and the second label and cover go to captionText and rightIcon. Each image is shown
 * or hidden from the negated value of its own LiveData, getFirstSelected for badgeImage and
 * getSecondSelected for rightIcon, observed in two separate slots. setItemViewModel and the
 * LiveData callbacks only set bits in mDirtyFlags. executeBindings takes and clears the bits under
 * the lock and refreshes just the views whose masks match, so a change in one LiveData touches
 * only one image's visibility.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.motion.MotionFreeBinder.CardItemState;
import bindings.BR;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.bindings.ImageBindingKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;

public class ItemCardBinding extends CardItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 5 to 12; slots 0 to 4 hold the five views whose tags the constructor clears,
    // 13 slots in total.
    sViewsWithIds.put(CreatorRes.id.cardContentLayout, 5);
    sViewsWithIds.put(CreatorRes.id.cardView, 6);
    sViewsWithIds.put(CreatorRes.id.cardIconImage, 7);
    sViewsWithIds.put(CreatorRes.id.cardDividerTop, 8);
    sViewsWithIds.put(CreatorRes.id.cardFooterLayout, 9);
    sViewsWithIds.put(CreatorRes.id.secondaryCard, 10);
    sViewsWithIds.put(CreatorRes.id.cardLeftIcon, 11);
    sViewsWithIds.put(CreatorRes.id.cardDividerBottom, 12);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 means the second-selected LiveData changed, 0x2 the first-selected LiveData changed,
   * 0x4 the view model was replaced, and 0x8 full invalidation. Starting at -1 sets every bit
   * before the first pass.
   */
  public long mDirtyFlags = -1;

  public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 sizes the view array for the five tagged views and the eight in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of LiveData slots, 0 and 1, used by updateLiveDataRegistration in
    // executeBindings.
    super(bindingComponent, root, 2
        , (androidx.cardview.widget.CardView) bindings[6]
        , (TextView) bindings[2]
        , (ImageView) bindings[7]
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (TextView) bindings[4]
        , (ImageView) bindings[11]
        , (ImageView) bindings[3]
        , (View) bindings[8]
        , (View) bindings[12]
        );
    this.badgeImage.setTag(null);
    // rootLayout is kept in this class rather than passed to the superclass constructor.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.captionText.setTag(null);
    this.rightIcon.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // 0x8 falls inside every mask executeBindings tests (0xc, 0xd, 0xe, 0xf), so the first pass
    // fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with 0x8 loses no work, because 0x8 alone triggers every block.
        mDirtyFlags = 0x8L;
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
    if (BR.item == variableId) {
      // BR.item feeds setItemViewModel; a different object type fails at the cast, and other ids
      // return false.
      setItemViewModel((CardItemState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemViewModel(@Nullable CardItemState ItemViewModel) {
    this.mItemViewModel = ItemViewModel;
    synchronized(this) {
      // Makes executeBindings reread labels, covers and both LiveData references from the new view
      // model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 holds getSecondSelected and slot 1 holds getFirstSelected, matching the
      // registration order in executeBindings.
      case 0 :
        return onChangeItemLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeItemStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeItemLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemLoading, int fieldId) {
    // Only BR._all counts as a change; bit 0x1 later refreshes rightIcon visibility alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeItemStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemStatus, int fieldId) {
    // Bit 0x2 later refreshes badgeImage visibility alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step keeps bits set during this pass for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String captionCar = null;
    java.lang.String captionWarehouse = null;
    java.lang.String captionWarehouseAiCar = null;
    java.lang.String captionCarTitle = null;
    java.lang.Boolean itemStatusGetValue = null;
    CardItemState itemViewModel = mItemViewModel;
    java.lang.Boolean itemLoadingGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> itemStatus = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> itemLoading = null;
    boolean itemStatusGetValue1 = false;
    boolean itemLoadingGetValueItemStatusGetValue = false;
    boolean itemLoadingGetValue1 = false;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xc is view-model replacement or full invalidation; a pure LiveData change skips these
      // reads and the matching setText and loadImage calls.
      if ((dirtyFlags & 0xcL) != 0) {

        if (itemViewModel != null) {
          // read itemViewModel.getSecondCover()
          captionCar = itemViewModel.getSecondCover();
          // read itemViewModel.getSecondLabel()
          captionCarTitle = itemViewModel.getSecondLabel();
          // read itemViewModel.getFirstLabel()
          captionWarehouse = itemViewModel.getFirstLabel();
          // read itemViewModel.getFirstCover()
          captionWarehouseAiCar = itemViewModel.getFirstCover();
        }
      }
      // 0xd adds the slot-0 bit, so this runs for a second-selected change as well as for a new
      // view model or full invalidation.
      if ((dirtyFlags & 0xdL) != 0) {

        if (itemViewModel != null) {
          // read itemViewModel.getSecondSelected()
          itemLoading = itemViewModel.getSecondSelected();
        }
        // Registering even a null reference keeps slot 0 tied only to the current view model's
        // LiveData.
        updateLiveDataRegistration(0, itemLoading);


        if (itemLoading != null) {
          // read itemViewModel.getSecondSelected().getValue()
          itemLoadingGetValue = itemLoading.getValue();
        }


        // read safeUnbox(itemViewModel.getLoading().getValue())
        itemLoadingGetValueItemStatusGetValue = ViewDataBinding.safeUnbox(itemLoadingGetValue);
        // read !safeUnbox(itemViewModel.getLoading().getValue())
        itemLoadingGetValue1 = !itemLoadingGetValueItemStatusGetValue;
      }
      // 0xe adds the slot-1 bit, so this runs for a first-selected change, a new view model or
      // full invalidation.
      if ((dirtyFlags & 0xeL) != 0) {

        if (itemViewModel != null) {
          // read itemViewModel.getFirstSelected()
          itemStatus = itemViewModel.getFirstSelected();
        }
        updateLiveDataRegistration(1, itemStatus);


        if (itemStatus != null) {
          // read itemViewModel.getFirstSelected().getValue()
          itemStatusGetValue = itemStatus.getValue();
        }


        // read safeUnbox(itemViewModel.getStatus().getValue())
        itemStatusGetValue1 = ViewDataBinding.safeUnbox(itemStatusGetValue);
        // read !safeUnbox(itemViewModel.getStatus().getValue())
        itemLoadingGetValueItemStatusGetValue = !itemStatusGetValue1;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      TextViewBindingAdapter.setText(this.captionText, captionCarTitle);
      // badgeImage uses imagePlaceholder for both drawables; rightIcon below uses iconPlaceholder.
      ImageBindingKt.loadImage(this.badgeImage, captionWarehouseAiCar, null, null, false, false, true, false, AppCompatResources.getDrawable(this.badgeImage.getContext(), CreatorRes.color.imagePlaceholder), 0, AppCompatResources.getDrawable(this.badgeImage.getContext(), CreatorRes.color.imagePlaceholder), 0, 0.0f, false, false, false, null, null, null, false);
      TextViewBindingAdapter.setText(this.titleText, captionWarehouse);
      ImageBindingKt.loadImage(this.rightIcon, captionCar, null, null, false, false, true, false, AppCompatResources.getDrawable(this.rightIcon.getContext(), CreatorRes.color.iconPlaceholder), 0, AppCompatResources.getDrawable(this.rightIcon.getContext(), CreatorRes.color.iconPlaceholder), 0, 0.0f, false, false, false, null, null, null, false);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Bold styling depends on no data, so it is applied only on full invalidation.
      TextStyleKt.setBold(this.captionText, true);
      TextStyleKt.setBold(this.titleText, true);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Driven by the negated first-selected value computed in the 0xe block.
      this.badgeImage.setVisibility(VisibilityUtils.toVisibility(itemLoadingGetValueItemStatusGetValue));
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Driven by the negated second-selected value; with dirty 0x1 alone, this visibility is the
      // only view that changes.
      this.rightIcon.setVisibility(VisibilityUtils.toVisibility(itemLoadingGetValue1));
    }
  }
}
