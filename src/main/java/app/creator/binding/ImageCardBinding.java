/*
 * Binds one TemplateItem to a card: the item's cover URL is loaded into iconImage, its author name
 * goes into titleText, and iconImage is shown or hidden from the negated value of the item's
 * getSelectedState LiveData. setItem and the LiveData callback only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes the flags under the lock and reapplies only the
 * views whose bits are set. The LiveData is re-registered in slot 0 on every pass that reads it,
 * so onFieldChange reacts to the current item's state.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.motion.MotionTemplateBinder.TemplateItem;
import bindings.BR;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.bindings.ImageBindingKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;

public class ImageCardBinding extends ImageCardBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Indices 3 and 4 follow the three views found by tag (cardContainer, iconImage, titleText at
    // 0 to 2), so mapBindings fills a five-slot array.
    sViewsWithIds.put(CreatorRes.id.coverImage, 3);
    sViewsWithIds.put(CreatorRes.id.coverDivider, 4);
  }

  /**
   * Bit 0x1 means the selected-state LiveData changed, 0x2 means the item was replaced, and 0x4
   * means full invalidation, which is also the only bit that reapplies the bold title. Starting at
   * -1 sets every bit until the first executeBindings clears them.
   */
  public long mDirtyFlags = -1;

  public ImageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the view array that mapBindings builds from the inflated layout and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, matching the single LiveData slot used by
    // updateLiveDataRegistration(0, ...).
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (CardView) bindings[0]
        , (View) bindings[4]
        );
    // Tags on the views located by tag in mapBindings are cleared once their references are
    // stored.
    this.iconImage.setTag(null);
    this.cardContainer.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // invalidateAll sets 0x4, which lies inside the 0x6 and 0x7 masks, so the first
    // executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops pending 0x1 and 0x2 bits, which loses nothing because
        // 0x4 alone passes every mask in executeBindings.
        mDirtyFlags = 0x4L;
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
    // Only BR.item is accepted; a value of another type fails at the cast, and any other id
    // returns false.
    if (BR.item == variableId) {
      setItem((TemplateItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TemplateItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Marks the item as replaced, so executeBindings rereads the cover URL, author name and
      // selected-state LiveData.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeItemStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemStatus, int fieldId) {
    // Only a whole-value change (BR._all) counts; returning true lets the base class schedule a
    // rebind, in which bit 0x1 refreshes only iconImage visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step keeps bits set by other threads during
      // this pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemCoverUrl = null;
    java.lang.String itemAuthorName = null;
    boolean itemStatusGetValue = false;
    TemplateItem item = mItem;
    java.lang.Boolean itemLoadingGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> itemLoading = null;
    boolean itemStatusGetValue1 = false;

    if ((dirtyFlags & 0x7L) != 0) {


      // Text and image inputs are read only on item replacement or full invalidation; on a
      // LiveData-only pass (dirty 0x1) they stay null but are also not applied.
      if ((dirtyFlags & 0x6L) != 0) {

        if (item != null) {
          // read item.getCoverUrl()
          itemCoverUrl = item.getCoverUrl();
          // read item.getAuthorName()
          itemAuthorName = item.getAuthorName();
        }
      }

      if (item != null) {
        // read item.getSelectedState()
        itemLoading = item.getSelectedState();
      }
      // Called even when item is null, so slot 0 follows only the current item's LiveData and not
      // a previous one.
      updateLiveDataRegistration(0, itemLoading);


      if (itemLoading != null) {
        // read item.getSelectedState().getValue()
        itemLoadingGetValue = itemLoading.getValue();
      }


      // read safeUnbox(item.getSelectedState().getValue())
      itemStatusGetValue1 = ViewDataBinding.safeUnbox(itemLoadingGetValue);
      // read !safeUnbox(item.getSelectedState().getValue())
      itemStatusGetValue = !itemStatusGetValue1;
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, itemAuthorName);
      // Both placeholder drawables come from the same imagePlaceholder colour resource.
      ImageBindingKt.loadImage(this.iconImage, itemCoverUrl, null, null, false, false, true, false, AppCompatResources.getDrawable(this.iconImage.getContext(), CreatorRes.color.imagePlaceholder), 0, AppCompatResources.getDrawable(this.iconImage.getContext(), CreatorRes.color.imagePlaceholder), 0, 0.0f, false, false, false, null, null, null, true);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Bold styling depends on no item data, so it runs only on full invalidation.
      TextStyleKt.setBold(this.titleText, true);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.iconImage.setVisibility(VisibilityUtils.toVisibility(itemStatusGetValue));
    }
  }
}
