/*
 * Binds a section that lists actions: it fills a RecyclerView, shows or hides rows from the item's
 * ownership, image and download flags, and routes six container clicks to the dialog set as
 * section state. Dirty bits track the live-data empty flag (bit 0), the item (bit 1), the section
 * (bit 2) and a full rebind (bit 3). executeBindings takes a snapshot of the bits, clears them
 * under the lock and recomputes only the groups whose bits are set. The item's empty flow is
 * observed as local field 0, so its changes return through onFieldChange.
 */
package app.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.detail.callback.ClickCallback;
import app.detail.launch.BR;
import app.detail.item.DetailItemModel;
import id.DetailVideoMoreDialog;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import com.pelneren.moss.business.detail.impl.R;
import video.dialog.VideoMoreDialogArgs;

import java.util.List;

public class ItemDetailBinding extends ListSectionBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: item live data, bit 1: item, bit 2: view model, bit 3: rebind everything.
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout content_root_layout;
    /**
     * A separate TextView at slot 10 that has the same name as the superclass emptyRow. A plain
     * reference to emptyRow in this class means this view.
     */
    @NonNull
    public final TextView emptyRow;
    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final LinearLayout likeContainer;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final LinearLayout moreContainer;
    @NonNull
    public final TextView moreText;
    @Nullable
    public final BindingCallback mCallback19;
    @Nullable
    public final BindingCallback mCallback16;
    @Nullable
    public final BindingCallback mCallback17;
    @Nullable
    public final BindingCallback mCallback14;
    @Nullable
    public final BindingCallback mCallback15;
    @Nullable
    public final BindingCallback mCallback18;

    static {
        sViewsWithIds.put(R.id.detail_divider, 17);
    }

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indices 0 to 17. Only the divider at 17 is found by id, and the
        // others are located from their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the observed empty-flow live data. Six views
        // are handed to ListSectionBinding and the rest are stored in this class.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (View) bindings[17]
            , (LinearLayout) bindings[2]
            );
        this.listView.setTag(null);
        this.titleText.setTag(null);
        this.footerRow.setTag(null);
        // super.emptyRow is the superclass view passed in the call above. This class's own
        // emptyRow at slot 10 hides the inherited name, so the two are addressed separately.
        super.emptyRow.setTag(null);
        this.content_root_layout = (ConstraintLayout) bindings[0];
        this.content_root_layout.setTag(null);
        this.emptyRow = (TextView) bindings[10];
        this.emptyRow.setTag(null);
        this.shareContainer = (LinearLayout) bindings[12];
        this.shareContainer.setTag(null);
        this.shareText = (TextView) bindings[13];
        this.shareText.setTag(null);
        this.likeContainer = (LinearLayout) bindings[14];
        this.likeContainer.setTag(null);
        this.likeText = (TextView) bindings[15];
        this.likeText.setTag(null);
        this.commentContainer = (LinearLayout) bindings[3];
        this.commentContainer.setTag(null);
        this.commentText = (TextView) bindings[4];
        this.commentText.setTag(null);
        this.tagContainer = (LinearLayout) bindings[6];
        this.tagContainer.setTag(null);
        this.tagText = (TextView) bindings[7];
        this.tagText.setTag(null);
        this.moreContainer = (LinearLayout) bindings[8];
        this.moreContainer.setTag(null);
        this.moreText = (TextView) bindings[9];
        this.moreText.setTag(null);
        this.headerRow.setTag(null);
        setRootTag(root);
        // Source ids are 6 for the title, 4 for share, 2 for tag, 5 for like, 3 for more and 1 for
        // comment, as attached in executeBindings.
        mCallback19 = new ClickCallback(this, 6);
        mCallback16 = new ClickCallback(this, 4);
        mCallback17 = new ClickCallback(this, 2);
        mCallback14 = new ClickCallback(this, 5);
        mCallback15 = new ClickCallback(this, 3);
        mCallback18 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The layout variable item goes to setItemState and viewModel goes to setSectionState,
            // so the variable names differ from the setter names.
            setItemState((DetailVideoMoreDialog.DetailVideoMoreViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setSectionState((DetailVideoMoreDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered observable: the empty flow registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemLiveData(LiveData<Boolean> ItemLiveData, int fieldId) {
        // A change to the live data marks bit 0, so the empty row is refreshed without
        // rebinding the rest of the item.
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        // Any other field id is reported as unhandled, so no rebind follows from it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the fields of the same names, copied once so that one pass works on a
        // consistent pair.
        DetailVideoMoreDialog.DetailVideoMoreViewModel itemState = this.itemState;
        DetailVideoMoreDialog sectionViewModel = this.sectionState;
        boolean itemSelfOwned;
        boolean itemAllOwned;
        boolean itemImage;
        boolean sectionState;
        boolean itemArgsDownloadOnlyViewGONEViewVISIBL1;
        boolean emptyViewGONEViewVISIBLE;
        List<DetailItemModel.DetailUiState> itemActions;
        String itemActionTitle;
        boolean itemArgsDownloadOnlyViewGONEViewVISIBLE;

        if ((dirtyFlags & 0xbL) != 0) {
            // The item fields are re-read for bit 1 or a full rebind. With bit 0 alone they keep
            // the all-false defaults, and only the live data is read.
            long itemDirtyFlags = dirtyFlags & 0xaL;
            if (itemDirtyFlags != 0) {
                VideoMoreDialogArgs itemArgsDownloadOnly;
                // A null item leaves every flag false and the actions and title null. Traced
                // below, this gives true to commentContainer, headerRow and the superclass
                // emptyRow, and false to the list, footer and moreContainer.
                if (itemState != null) {
                    itemSelfOwned = itemState.getSelfOwned();
                    itemAllOwned = itemState.getAllOwned();
                    itemActions = itemState.getActions();
                    itemActionTitle = itemState.getActionTitle();
                    itemArgsDownloadOnly = itemState.getArgs();
                    itemImage = itemState.getImage();
                } else {
                    itemSelfOwned = false;
                    itemAllOwned = false;
                    itemImage = false;
                    itemActions = null;
                    itemActionTitle = null;
                    itemArgsDownloadOnly = null;
                }
                // The bits from 0x10 upward set in this block record which branch each flag took.
                // Only 0x80 (image) and 0x200 (not download-only) are read again, by the 0x280
                // test below.
                if (itemDirtyFlags != 0) {
                    if(itemAllOwned) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemImage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // This sectionState is the local boolean, not the field, and holds not selfOwned.
                sectionState = !itemSelfOwned;
                if((dirtyFlags & 0xaL) != 0) {
                    if(sectionState) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                if (itemArgsDownloadOnly != null) {
                    itemArgsDownloadOnlyViewGONEViewVISIBLE = itemArgsDownloadOnly.getDownloadOnly();
                } else {
                    itemArgsDownloadOnlyViewGONEViewVISIBLE = false;
                }
                // Holds not downloadOnly. A null args object counts as not download-only, so this
                // becomes true.
                itemArgsDownloadOnlyViewGONEViewVISIBL1 = !itemArgsDownloadOnlyViewGONEViewVISIBLE;
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemArgsDownloadOnlyViewGONEViewVISIBL1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                sectionState = false;
                itemSelfOwned = false;
                itemAllOwned = false;
                itemArgsDownloadOnlyViewGONEViewVISIBLE = false;
                itemImage = false;
                itemArgsDownloadOnlyViewGONEViewVISIBL1 = false;
                itemActions = null;
                itemActionTitle = null;
            }
            LiveData<Boolean> itemLiveData;
            if (itemState != null) {
                itemLiveData = itemState.getEmptyFlow();
            } else {
                itemLiveData = null;
            }
            // Registers the current item's empty flow at local field 0 and replaces any earlier
            // registration, so later changes reach onFieldChange. A null item registers null.
            updateLiveDataRegistration(0, itemLiveData);
            // safeUnbox turns a null value into false, so this row's flag stays false until the
            // live data holds a value.
            emptyViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(itemLiveData != null ? itemLiveData.getValue() : null);
        } else {
            itemArgsDownloadOnlyViewGONEViewVISIBLE = false;
            sectionState = false;
            emptyViewGONEViewVISIBLE = false;
            itemSelfOwned = false;
            itemAllOwned = false;
            itemImage = false;
            itemArgsDownloadOnlyViewGONEViewVISIBL1 = false;
            itemActionTitle = null;
            itemActions = null;
        }

        // The adapter is fetched only when the section or a full rebind is pending. It is null
        // when the section model is null, and it is assigned under the same 0xc mask.
        com.drakeet.multitype.MultiTypeAdapter actionAdapter = (dirtyFlags & 0xcL) != 0 && sectionViewModel != null ? sectionViewModel.getActionAdapter() : null;
        boolean sectionViewBooleanTrueViewGONEViewVISIBLE;
        // Both 0x280 bits are set only while item bits are dirty. In those cases this reads
        // selfOwned, and otherwise the flag stays false.
        if ((dirtyFlags & 0x280L) != 0 && itemState != null) {
            sectionViewBooleanTrueViewGONEViewVISIBLE = itemState.getSelfOwned();
        } else {
            sectionViewBooleanTrueViewGONEViewVISIBLE = false;
        }
        long itemDirtyFlags = dirtyFlags & 0xaL;
        // After this step the flag for the superclass emptyRow becomes downloadOnly or not
        // selfOwned. itemSelfOwned becomes selfOwned and allOwned, which drives moreContainer.
        if (itemDirtyFlags != 0) {
            if (sectionState) {
                itemArgsDownloadOnlyViewGONEViewVISIBLE = true;
            }
            if (!itemAllOwned) {
                itemSelfOwned = false;
            }
        } else {
            itemArgsDownloadOnlyViewGONEViewVISIBLE = false;
            itemSelfOwned = false;
        }
        boolean sectionViewBooleanTrueViewGONEViewVISIBL1;
        // The final list flag is selfOwned and not downloadOnly, and the footer candidate is image
        // and selfOwned. For example, selfOwned true, image false and downloadOnly false give a
        // list flag of true and a footer candidate of false.
        if (itemDirtyFlags != 0) {
            if (itemImage) {
                sectionViewBooleanTrueViewGONEViewVISIBL1 = sectionViewBooleanTrueViewGONEViewVISIBLE;
            } else {
                sectionViewBooleanTrueViewGONEViewVISIBL1 = false;
            }
            // A download-only item forces the list flag to false, even after it was set from
            // selfOwned above.
            if (!itemArgsDownloadOnlyViewGONEViewVISIBL1) {
                sectionViewBooleanTrueViewGONEViewVISIBLE = false;
            }
            if (itemDirtyFlags != 0) {
                if(sectionViewBooleanTrueViewGONEViewVISIBL1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            sectionViewBooleanTrueViewGONEViewVISIBLE = false;
            sectionViewBooleanTrueViewGONEViewVISIBL1 = false;
        }
        long itemBindFlags = 0xaL & dirtyFlags;
        // The footer flag is true only when image, selfOwned and not downloadOnly all hold, so any
        // false input gives false.
        boolean moreContainerViewGONEViewVISIBLE = itemBindFlags != 0 && sectionViewBooleanTrueViewGONEViewVISIBL1 ? itemArgsDownloadOnlyViewGONEViewVISIBL1 : false;
        if ((dirtyFlags & 0xcL) != 0) {
            this.listView.setAdapter(actionAdapter);
        }
        // Trace with selfOwned true, allOwned false, image true and downloadOnly false: the list
        // and footer get true, while the superclass emptyRow, commentContainer, headerRow and
        // moreContainer get false.
        if (itemBindFlags != 0) {
            this.listView.setVisibility(VisibilityUtils.toVisibility(sectionViewBooleanTrueViewGONEViewVISIBLE));
            ViewBindingAdapterKt.setListData(this.listView, itemActions);
            this.footerRow.setVisibility(VisibilityUtils.toVisibility(moreContainerViewGONEViewVISIBLE));
            super.emptyRow.setVisibility(VisibilityUtils.toVisibility(itemArgsDownloadOnlyViewGONEViewVISIBLE));
            this.commentContainer.setVisibility(VisibilityUtils.toVisibility(sectionState));
            TextViewBindingAdapter.setText(this.tagText, itemActionTitle);
            this.moreContainer.setVisibility(VisibilityUtils.toVisibility(itemSelfOwned));
            this.headerRow.setVisibility(VisibilityUtils.toVisibility(sectionState));
        }
        // Only a full rebind attaches the callbacks and text styles. Title, share, like, comment,
        // tag and more get ids 6, 4, 5, 1, 2 and 3.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.titleText, mCallback19);
            TextStyleKt.applyH4BodyLargeMedium(this.titleText, true);
            // Styles this class's TextView emptyRow at slot 10, not the superclass field of the
            // same name.
            TextStyleKt.applyH9Label10Medium(this.emptyRow, true);
            ViewBindingAdapterKt.setClickCallback(this.shareContainer, mCallback16);
            TextStyleKt.applyH4BodyLargeMedium(this.shareText, true);
            ViewBindingAdapterKt.setClickCallback(this.likeContainer, mCallback14);
            TextStyleKt.applyH4BodyLargeMedium(this.likeText, true);
            ViewBindingAdapterKt.setClickCallback(this.commentContainer, mCallback18);
            TextStyleKt.applyH4BodyLargeMedium(this.commentText, true);
            ViewBindingAdapterKt.setClickCallback(this.tagContainer, mCallback17);
            TextStyleKt.applyH4BodyLargeMedium(this.tagText, true);
            ViewBindingAdapterKt.setClickCallback(this.moreContainer, mCallback15);
            TextStyleKt.applyH4BodyLargeMedium(this.moreText, true);
        }
        // Mask 0xb lets a live-data change, an item change or a full rebind update this row,
        // matching the condition under which its flag was computed above.
        if ((dirtyFlags & 0xbL) != 0) {
            this.emptyRow.setVisibility(VisibilityUtils.toVisibility(emptyViewGONEViewVISIBLE));
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is kept. It lies inside the 0xb, 0xa, 0xc and 0x8 masks, so every
                // group in executeBindings runs.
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
    public void setItemState(@Nullable DetailVideoMoreDialog.DetailVideoMoreViewModel itemState) {
        // Sets only bit 1. The new item's empty flow is registered on the next executeBindings,
        // and the previous flow stays observed until then.
        this.itemState = itemState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setSectionState(@Nullable DetailVideoMoreDialog sectionState) {
        // Bit 2 refreshes only the list adapter. The click handler reads this field at click time.
        this.sectionState = sectionState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean sectionStateJavaLangObjectNull = false;
        // Read once per click. Every case checks it for null, so a click before a section is set
        // is ignored.
        DetailVideoMoreDialog sectionState = this.sectionState;

        switch (sourceId) {
            case 6: {
                sectionStateJavaLangObjectNull = (sectionState) != (null);
                if (sectionStateJavaLangObjectNull) {
                    sectionState.dismissSelf();
                }
                break;
            }
            case 4: {
                sectionStateJavaLangObjectNull = (sectionState) != (null);
                if (sectionStateJavaLangObjectNull) {
                    sectionState.onReportClick();
                }
                break;
            }
            case 2: {
                sectionStateJavaLangObjectNull = (sectionState) != (null);
                if (sectionStateJavaLangObjectNull) {
                    sectionState.onDownloadWithWaterMarkClick();
                }
                break;
            }
            case 5: {
                sectionStateJavaLangObjectNull = (sectionState) != (null);
                if (sectionStateJavaLangObjectNull) {
                    sectionState.onUseAsImageClick();
                }
                break;
            }
            case 3: {
                sectionStateJavaLangObjectNull = (sectionState) != (null);
                if (sectionStateJavaLangObjectNull) {
                    sectionState.onDownloadWithoutWaterMarkClick();
                }
                break;
            }
            case 1: {
                sectionStateJavaLangObjectNull = (sectionState) != (null);
                if (sectionStateJavaLangObjectNull) {
                    sectionState.onUseAsVideoClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
