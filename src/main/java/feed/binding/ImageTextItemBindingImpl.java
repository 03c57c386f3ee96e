/*
 * Concrete binding for the image-and-text feed item, which pushes the item's cover URL, title and
 * image-loaded status into the views. It tracks dirty inputs as bits: 0x1 for a status LiveData
 * change, 0x2 for a new item and 0x8 for a full refresh from invalidateAll. Setting the item or a
 * status change sets a bit and asks for a rebind. executeBindings takes and clears the mask under
 * the lock, then updates only the views whose masks match. The footer holder is stored but sets no
 * bit.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelneren.moss.business.feed.impl.R;

import app.bindings.ImageBindingKt;
import app.feed.BR;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import feed.home.TemplateItemBinder.TemplateItem;
import feed.home.TemplateItemBinder.TemplateItemViewHolder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextItemBindingImpl extends ImageTextItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // end_image has an id but no bound expression, so mapBindings stores it at slot 3 of the
    // four-slot array; slots 0 to 2 hold the card root, startImage and titleText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.end_image, 3);
  }
  // views
  @NonNull
  public final CardView mboundView0;

  public ImageTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ImageTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used by the status LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Clears each bound view's tag once mapping has found it.
    this.mboundView0.setTag(null);
    this.startImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Starts with the full-refresh bit, so the first pass fills every view and applies the title
    // style.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: 0x8 is included in every mask that executeBindings
        // checks, so it covers any earlier bits.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local id 0 is the status observable registered by updateLiveDataRegistration(0, ...) in u(); any other id is
            // ignored.
            return onChangeItemModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemModelStatus, int fieldId) {
    // Only a whole-value change (BR._all) sets bit 0x1. Returning true tells the base class that a
    // rebind is due.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItemModel((TemplateItem) variable);
    }
    else if (BR.holder == variableId) {
      setFooterModel((TemplateItemViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(@Nullable TemplateItem ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setFooterModel(@Nullable TemplateItemViewHolder FooterModel) {
    // Stores the holder only: it sets no dirty bit, makes no rebind request, and executeBindings
    // never reads it.
    this.mFooterModel = FooterModel;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and reset under the lock, so a change made while binding sets fresh bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemModelCover = null;
    androidx.lifecycle.LiveData itemModelStatus = null;
    java.lang.String itemModelTitle = null;
    TemplateItem itemModel = mItemModel;
    boolean itemModelStatusBooleanFalse = false;

    if ((dirtyFlags & 0xbL) != 0) {
        // Cover and title are read only for a new item or a full refresh (mask 0xa). A status-only
        // pass (0x1) skips this and also skips the matching view update below, so the null locals
        // are never applied.
        if ((dirtyFlags & 0xaL) != 0 && itemModel != null) {
          itemModelCover = itemModel.getCoverUrl();
          itemModelTitle = itemModel.getTitle();
        }
        if (itemModel != null) {
          itemModelStatus = itemModel.getImageLoaded();
        }
        // Registering again on each pass moves the observer to the current item's LiveData, or
        // drops it when the item or its LiveData is null.
        updateLiveDataRegistration(0, itemModelStatus);
        // the image is shown while the status is not true
        if (!ViewDataBinding.safeUnbox(itemModelStatus != null ? (java.lang.Boolean) itemModelStatus.getValue() : null)) {
          // Example: a null item, or a LiveData holding null, unboxes to false, so this flag
          // becomes true and startImage stays shown.
          itemModelStatusBooleanFalse = true;
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // This runs for mask 0xb, so it covers a status change, a new item or a full refresh.
        this.startImage.setVisibility(VisibilityUtils.toVisibility(itemModelStatusBooleanFalse));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        ImageBindingKt.loadImage(this.startImage, itemModelCover, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, true);
        TextViewBindingAdapter.setText(this.titleText, itemModelTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The title style depends on no variable, so it is applied only on a full refresh.
        TextStyleKt.applyTitleStyle(this.titleText, true);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
