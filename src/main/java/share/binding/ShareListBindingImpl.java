/*
 * Concrete binding for the share panel. It maps nine view slots, with card and container located
 * by id into slots 7 and 8. The view model set through setSecondaryData supplies the thumbnail,
 * title and the primary and secondary item lists with their visibility. The fragment set through
 * setPrimaryData supplies both adapters and the scroll container's bottom padding. Dirty bits are
 * 0x1 for the view model, 0x2 for the fragment and 0x4 for a full rebind, tested through masks 0x5
 * and 0x6. A click on the close icon asks the fragment to dismiss the panel.
 */
package share.binding;

import app.ui.display.TextStyleKt;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import util.VisibilityUtils;

import share.BR;

import app.ui.click.ItemClickListener;

import share.panel.SharePanelDialogFragment;
import share.panel.SharePanelViewModel;

import share.list.ShareListAdapter;

import share2.SharePanelSetting;

import com.pelneren.moss.business.share.impl.ShareResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneren.moss.common.ui.view.FitWidthImageView;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareListBindingImpl extends ShareListBinding implements ItemClickListener.ItemClickCallback  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // mapBindings places the views with these ids in slots 7 and 8; all other slots come from
    // binding tags in the layout.
    sViewsWithIds.put(ShareResources.ShareIds.CARD, 7);
    sViewsWithIds.put(ShareResources.ShareIds.CONTAINER, 8);
  }
  // views
  @NonNull
  public final FitWidthImageView mboundView2;
  @NonNull
  public final TextView mboundView3;
  @NonNull
  public final ImageView mboundView4;
  // click callback of the close image
  @Nullable
  public final BindingCallback mCallback2;

  // dirty flag: 0x1 secondary data, 0x2 primary data, 0x4 full rebind
  public long mDirtyFlags =  -1L;

  public ShareListBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indexed 0..8, matching the highest index (8) registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ShareListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order is 0 blur, 1 scroll, 5 primary list, 7 card, 8 container and 6 secondary list;
    // slots 2 to 4 are the image, title and close icon kept below.
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
    );
    // Tags are reset only on tag-mapped views; card and container, found by id, are left alone.
    this.blurBackground.setTag(null);
    this.mboundView2 = (FitWidthImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.scrollContainer.setTag(null);
    this.primaryList.setTag(null);
    this.secondaryList.setTag(null);
    // Must come before the callback and invalidateAll below, which lead to a rebind that reads the
    // view fields assigned above.
    setRootTag(root);
    // listeners
    mCallback2 = new ItemClickListener(this, 1);
    // Invalidate all
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {

    // BR.DATA maps to the view model (secondary) and BR.SHARE to the fragment (primary); unknown
    // ids return false.
    if (BR.DATA == variableId) {
      setSecondaryData((SharePanelViewModel) variable);
    } else if (BR.SHARE == variableId) {
      setPrimaryData((SharePanelDialogFragment) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setSecondaryData(@Nullable SharePanelViewModel SecondaryData) {
    this.mSecondaryData = SecondaryData;
    synchronized (this) {
      // Bit 0x1 falls in mask 0x5, so the thumbnail, title, lists and their visibility are
      // rewritten on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.DATA);
    super.requestRebind();
  }
  @Override
  public void setPrimaryData(@Nullable SharePanelDialogFragment PrimaryData) {
    this.mPrimaryData = PrimaryData;
    synchronized (this) {
      // Bit 0x2 falls in mask 0x6, so only the adapters and bottom padding are refreshed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.SHARE);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment drops pending bits; 0x4 is in both masks, so a full pass rewrites every view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No observable fields are tracked (localFieldCount 0), so this always reports no change.
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock so setters running during the pass mark bits for the
      // next one.
      mDirtyFlags = 0;
    }
    MultiTypeAdapter sharePrimaryAdapter = null;
    MultiTypeAdapter shareSecondaryAdapter = null;
    int shareImageOffset = 0;
    String dataSharePanelSettingTitle = null;
    List<ShareListAdapter.ShareItemModel> dataSecondaryItems = null;
    List<ShareListAdapter.ShareItemModel> dataPrimaryItems = null;
    SharePanelSetting dataSharePanelSetting = null;
    Drawable dataLoadThumbnail = null;
    // With a null model or list, isEmpty stays false and the not-empty value becomes true. For
    // example, data null gives toVisibility(true) for both lists.
    boolean dataSecondaryItemsIsEmpty = false;
    boolean dataPrimaryItemsIsEmpty = false;
    boolean dataSecondaryItemsNotEmpty = false;
    boolean dataPrimaryItemsNotEmpty = false;

    SharePanelViewModel data = mSecondaryData;
    SharePanelDialogFragment share = mPrimaryData;

    if ((dirtyFlags & 0x5L) != 0) {



        // loadThumbnail is a method call, so it runs again on every pass with bit 0x1 or 0x4, not
        // once per model.
        if (data != null) {
          // read data.secondaryItems
          dataSecondaryItems = data.getSecondaryItems();
          // read data.primaryItems
          dataPrimaryItems = data.getPrimaryItems();
          // read data.sharePanelSetting
          dataSharePanelSetting = data.getSharePanelSetting();
          // read data.loadThumbnail()
          dataLoadThumbnail = data.loadThumbnail();
        }


        // Only an empty, non-null list yields false for its not-empty flag, which hides the list.
        if (dataSecondaryItems != null) {
          // read data.secondaryItems.isEmpty()
          dataSecondaryItemsIsEmpty = dataSecondaryItems.isEmpty();
        }
        if (dataPrimaryItems != null) {
          // read data.primaryItems.isEmpty()
          dataPrimaryItemsIsEmpty = dataPrimaryItems.isEmpty();
        }
        if (dataSharePanelSetting != null) {
          // read data.sharePanelSetting.title
          dataSharePanelSettingTitle = dataSharePanelSetting.getTitle();
        }


        // read !data.secondaryItems.isEmpty()
        dataSecondaryItemsNotEmpty = !dataSecondaryItemsIsEmpty;
        // read !data.primaryItems.isEmpty()
        dataPrimaryItemsNotEmpty = !dataPrimaryItemsIsEmpty;
    }
    // 0x6 is fragment data (0x2) or full rebind (0x4); a null fragment leaves both adapters null
    // and the offset 0.
    if ((dirtyFlags & 0x6L) != 0) {



        if (share != null) {
          // read share.secondaryAdapter
          shareSecondaryAdapter = share.getSecondaryAdapter();
          // read share.primaryAdapter
          sharePrimaryAdapter = share.getPrimaryAdapter();
          // read share.imageOffset
          shareImageOffset = share.getImageOffset();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageViewBindingAdapter.setImageDrawable(this.mboundView2, dataLoadThumbnail);
      TextViewBindingAdapter.setText(this.mboundView3, dataSharePanelSettingTitle);
      // Visibility is set from the same snapshot as the items passed to renders on the next line,
      // so the two stay consistent.
      this.primaryList.setVisibility(VisibilityUtils.toVisibility(dataPrimaryItemsNotEmpty));
      ViewBindingAdapterKt.renders(this.primaryList, dataPrimaryItems);
      this.secondaryList.setVisibility(VisibilityUtils.toVisibility(dataSecondaryItemsNotEmpty));
      ViewBindingAdapterKt.renders(this.secondaryList, dataSecondaryItems);
    }
    // Only invalidateAll sets 0x4, so styling, corner radius and the click hookup are applied once
    // per full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {

      TextStyleKt.applyH4BodyLargeBold(this.mboundView3, true);
      View closeView = this.mboundView4;
      // getDimension returns pixels as a float for the current display density.
      ViewBindingAdapterKt.setCardRadius(closeView, closeView.getResources().getDimension(ShareResources.ShareDimens.CLOSE_ICON_RADIUS));
      ViewBindingAdapterKt.onBind(this.mboundView4, this.mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Only the bottom padding changes; the other sides are read back unchanged. For example,
      // imageOffset 48 sets bottom padding to 48 px.
      this.scrollContainer.setPadding(this.scrollContainer.getPaddingLeft(), this.scrollContainer.getPaddingTop(), this.scrollContainer.getPaddingRight(), shareImageOffset);
      // A null fragment passes null here, which removes any adapter previously set on the list.
      this.primaryList.setAdapter(sharePrimaryAdapter);
      this.secondaryList.setAdapter(shareSecondaryAdapter);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // share
        SharePanelDialogFragment share = mPrimaryData;

        // share != null
        if ((share) != (null)) {
            // The close icon acts only when a fragment has been set; otherwise the click does
            // nothing.
            share.dismissPanel();
        }
  }
}
