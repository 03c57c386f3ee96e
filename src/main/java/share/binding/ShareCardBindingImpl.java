/*
 * Concrete binding for the share card. The constructor maps four views (root layout 0, card 1,
 * image 2, title 3), creates a click callback for the root and marks everything dirty. The setters
 * store a model, set a dirty bit and request a rebind. executeBindings later snapshots and clears
 * the bits under the lock and copies title, thumbnail and card color from the model's itemInfo
 * onto the views. A click on the root ends in onItemClick, which passes the model's ShareItem to
 * the holder's onItemClick function.
 */
package share.binding;

import app.ui.display.TextStyleKt;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import share.BR;

import app.ui.click.ItemClickListener;

import share.list.ShareListAdapter;

import share2.ShareChannel;
import share2.ShareItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pelneren.moss.common.ui.view.BaseTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareCardBindingImpl extends ShareCardBinding implements ItemClickListener.ItemClickCallback  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Goes to mapBindings together with sIncludes; null means no view is located by id alone, so all
   * four come from binding slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final BaseTextView titleText;
  // click callback of the root view
  @Nullable
  public final BindingCallback mCallback1;

  // dirty flag: 0x1 card data, 0x2 share data, 0x4 full rebind
  public long mDirtyFlags =  -1L;

  public ShareCardBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array indexed 0..3, and the next constructor casts each slot
    // to its view type by position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ShareCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 0 because no observable fields are tracked, which is why onFieldChange
    // never reports a change.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (CardView) bindings[1]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText = (BaseTextView) bindings[3];
    this.titleText.setTag(null);
    this.image.setTag(null);
    this.card.setTag(null);
    // Registers this binding on the root so it can be found from that view later. The click
    // callback and invalidateAll come after this because the rebind they lead to reads the view
    // fields assigned above.
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 1);
    // Invalidate all
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {

    // BR.DATA selects the card model and BR.SHARE the holder. Any other id returns false, and a
    // value of the wrong type throws ClassCastException at the cast.
    if (BR.DATA == variableId) {
      setCardData((ShareListAdapter.ShareItemModel) variable);
    } else if (BR.SHARE == variableId) {
      setShareData((ShareListAdapter.ShareViewHolder) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setCardData(@Nullable ShareListAdapter.ShareItemModel CardData) {
    // The field is written before the dirty bit is set, so a rebind triggered by that bit always
    // sees the new model.
    this.mCardData = CardData;
    synchronized (this) {
      // The lock is shared with executeBindings, which reads and clears the flags. OR keeps
      // pending bits, so a pending 0x4 plus this call gives 0x5.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.DATA);
    // Only schedules the rebind; views update later when executeBindings runs.
    super.requestRebind();
  }
  @Override
  public void setShareData(@Nullable ShareListAdapter.ShareViewHolder ShareData) {
    this.mShareData = ShareData;
    synchronized (this) {
      // Bit 0x2 is not in either mask executeBindings tests (0x5 and 0x4), so no view is
      // rewritten. The holder matters only in onItemClick.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.SHARE);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts, including 0x2, even though that bit alone rewrites no view.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment replaces all pending bits with 0x4. executeBindings treats 0x4 as a full
      // rebind that also falls in the 0x5 content mask.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every field-change notification is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under one lock means a setter called during binding sets
      // bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String dataItemInfoTitle = null;
    android.graphics.drawable.Drawable dataItemInfoThumbnail = null;
    ShareChannel dataItemInfo = null;
    // These defaults apply when the model or its itemInfo is null: a null title and drawable are
    // set and color 0 (transparent ARGB) is applied.
    int dataItemInfoCardColor = 0;
    ShareListAdapter.ShareItemModel data = mCardData;

    // 0x5 is card data (0x1) or full rebind (0x4); for example, flags 0x2 alone skip these reads.
    if ((dirtyFlags & 0x5L) != 0) {



        if (data != null) {
          // read data.itemInfo
          dataItemInfo = data.getItemInfo();
        }


        if (dataItemInfo != null) {
          // read data.itemInfo.title
          dataItemInfoTitle = dataItemInfo.getTitle();
          // read data.itemInfo.thumbnail
          dataItemInfoThumbnail = dataItemInfo.getThumbnail();
          // read data.itemInfo.cardColor
          dataItemInfoCardColor = dataItemInfo.getCardColor();
        }
    }
    // Only invalidateAll sets 0x4, so the root click hookup and title style are applied once per
    // full invalidation, not on every model change.
    if ((dirtyFlags & 0x4L) != 0) {

      ViewBindingAdapterKt.onBind(this.mboundView0, this.mCallback1);
      TextStyleKt.applyH7BodyXSmallRegular(this.titleText, true);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, dataItemInfoTitle);
      ImageViewBindingAdapter.setImageDrawable(this.image, dataItemInfoThumbnail);
      this.card.setCardBackgroundColor(dataItemInfoCardColor);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // data
        ShareListAdapter.ShareItemModel data = mCardData;
        // list
        ShareListAdapter.ShareViewHolder list = mShareData;

        // Both fields are read once into locals. If the holder, its function or the model is null,
        // the click is ignored.
        if ((list) != (null)) {
            // list.onItemClick
            Function1<ShareItem, Unit> listOnItemClick = list.getOnItemClick();
            if ((listOnItemClick) != (null) && (data) != (null)) {
                listOnItemClick.invoke(data.getShareItem());
            }
        }
  }
}
