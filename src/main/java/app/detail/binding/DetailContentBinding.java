/*
 * Binds the appeal dialog layout to its item state and view model. Six LiveData values from the
 * item drive texts, three option icons, the image list and whether the submit button is enabled,
 * while clicks and typed text flow back to the view model. Setters and LiveData change handlers OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those
 * bits, re-reads only the sources whose bits are set and writes only the views that depend on
 * them. Clicks route by source id through _internalCallbackOnClick.
 */
package app.detail.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.ViewBindingAdapterKt;
import app.detail.launch.BR;
import app.media.list.MediaItemAdapter;
import app.ui.display.TextStyleKt;
import app.detail.callback.ClickCallback;
import androidx.appcompat.content.res.AppCompatResources;
import util.VisibilityUtils;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailContentBinding extends InputPanelBinding implements ClickCallback.Listener {

    /**
     * Views that have ids but no bound expressions are found by id instead of by tag. Their slots,
     * 20 to 22, come after the tagged views in slots 0 to 19, inside the 23-slot array built by
     * mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.header_layout, 20);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.input_layout, 21);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.content_container, 22);
    }
    /**
     * Bits 0x1 to 0x20 match the six watched LiveData in slot order. 0x40 is the item, 0x80 the
     * view model, and 0x100 a full invalidation that also reapplies fonts and listeners. The field
     * starts with all bits set until the constructor's invalidateAll sets it to 0x100.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView authorView;
    @NonNull
    public final android.widget.TextView countView;
    // listeners
    @Nullable
    public final app.bindings.BindingCallback closeCallback;
    @Nullable
    public final app.bindings.BindingCallback submitCallback;
    @Nullable
    public final app.bindings.BindingCallback leftCallback;
    @Nullable
    public final app.bindings.BindingCallback centerCallback;
    @Nullable
    public final app.bindings.BindingCallback rightCallback;
    // Inverse Binding Event Handlers
    public InverseBindingListener edittextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the input field's text changes and writes that text into item.description; a
        // null item or a null description drops the edit. The resulting description change sets
        // bit 0x8 and writes the same text back, which TextViewBindingAdapter.setText skips when
        // the text is equal, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of item.description
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            report.GenerateResultAppealDialog.AppealViewModel item = mItemState;
            if (item != null) {
                MutableLiveData<java.lang.String> itemDescription = item.getDescription();
                if (itemDescription != null) {
                    itemDescription.setValue(callbackArg_0);
                }
            }
        }
    };
    // Observable Type Ids.
    private static final int LOCAL_FIELD_ITEM_SUCCESSLIVE = 0;
    /**
     * Each slot number is given to updateLiveDataRegistration and comes back as localFieldId in
     * onFieldChange; slot n owns dirty bit 1 << n, so slot 5 uses 0x20.
     */
    private static final int LOCAL_FIELD_ITEM_SELECTEDINDEXLIVE = 1;
    private static final int LOCAL_FIELD_ITEM_DESCRIPTIONCOUNTER = 2;
    private static final int LOCAL_FIELD_ITEM_DESCRIPTION = 3;
    private static final int LOCAL_FIELD_ITEM_IMAGECOUNTER = 4;
    private static final int LOCAL_FIELD_ITEM_IMAGEITEMS = 5;

    public DetailContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public DetailContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of watched LiveData slots. Each view reaches the inherited constructor by
        // its slot index, so every index must match that view's tag or id entry in the layout.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[19]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views through their binding tags; the tags are cleared now that
        // the references are stored.
        this.backImage.setTag(null);
        this.shareImage.setTag(null);
        this.moreImage.setTag(null);
        this.closeImage.setTag(null);
        this.sendText.setTag(null);
        this.inputField.setTag(null);
        this.counterText.setTag(null);
        this.replyText.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[12];
        this.descriptionView.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.recyclerView.setTag(null);
        this.authorView = (android.widget.TextView) bindings[6];
        this.authorView.setTag(null);
        this.countView = (android.widget.TextView) bindings[9];
        this.countView.setTag(null);
        this.leftLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.hintText.setTag(null);
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        closeCallback = new ClickCallback(this, 1);
        submitCallback = new ClickCallback(this, 5);
        leftCallback = new ClickCallback(this, 2);
        centerCallback = new ClickCallback(this, 3);
        rightCallback = new ClickCallback(this, 4);
        // Requests the first bind with only bit 0x100. Every read mask includes that bit, so all
        // sources and views are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any bits set before the call are folded into
                // the full pass.
                this.mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full invalidation, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. The cast throws ClassCastException for an object
     * of the wrong type, and an unknown id returns false so the caller can tell the variable is
     * not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItemState((report.GenerateResultAppealDialog.AppealViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((report.GenerateResultAppealDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot passed to
     * updateLiveDataRegistration, and it picks both the handler and the dirty bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LOCAL_FIELD_ITEM_SUCCESSLIVE :
                return onChangeBooleanState((LiveData<Boolean>) object, fieldId);
            case LOCAL_FIELD_ITEM_SELECTEDINDEXLIVE :
                return onChangeIntState((LiveData<Integer>) object, fieldId);
            case LOCAL_FIELD_ITEM_DESCRIPTIONCOUNTER :
                return onChangeStringState((LiveData<java.lang.String>) object, fieldId);
            case LOCAL_FIELD_ITEM_DESCRIPTION :
                return onChangeObservableText((MutableLiveData<java.lang.String>) object, fieldId);
            case LOCAL_FIELD_ITEM_IMAGECOUNTER :
                return onChangeStringField((LiveData<java.lang.String>) object, fieldId);
            case LOCAL_FIELD_ITEM_IMAGEITEMS :
                return onChangeListState((LiveData<java.util.List<app.media.list.MediaItemAdapter.MediaItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for the whole-object id BR.all and returns true, which lets
     * the base class request a rebind; any other field id changes nothing.
     */
    public final boolean onChangeBooleanState(LiveData<Boolean> ItemSuccessLive, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIntState(LiveData<Integer> ItemSelectedIndexLive, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringState(LiveData<java.lang.String> ItemDescriptionCounter, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeObservableText(MutableLiveData<java.lang.String> ItemDescription, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField(LiveData<java.lang.String> ItemImageCounter, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListState(LiveData<java.util.List<app.media.list.MediaItemAdapter.MediaItem>> ItemImageItems, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        report.GenerateResultAppealDialog.AppealViewModel item = mItemState;
        report.GenerateResultAppealDialog viewModel = mViewModel;
        java.lang.String itemOption1 = null;
        java.lang.String itemOption2 = null;
        java.lang.String itemOption3 = null;
        boolean itemOption1JavaLangObjectNull = false;
        boolean itemOption2JavaLangObjectNull = false;
        boolean itemOption3JavaLangObjectNull = false;
        boolean successLiveGetValue = false;
        Drawable backImageDrawable = null;
        Drawable shareImageDrawable = null;
        Drawable moreImageDrawable = null;
        java.lang.String itemDescriptionCounterGetValue = null;
        java.lang.String itemDescriptionGetValue = null;
        java.lang.String itemImageCounterGetValue = null;
        List<MediaItemAdapter.MediaItem> itemImageItemsGetValue = null;

        // 0x17f covers the six LiveData bits, the item bit and full invalidation; a change to the
        // view model alone (0x80) skips every item read.
        if ((dirtyFlags & 0x17fL) != 0) {
            // Option texts come from plain getters and are not observed, so they refresh only when
            // a new item is set or on full invalidation.
            if ((dirtyFlags & 0x140L) != 0) {
                if (item != null) {
                    itemOption2 = item.getOption2();
                    itemOption1 = item.getOption1();
                    itemOption3 = item.getOption3();
                }
                // Each flag is true when its option text is non-null, and later selects the
                // visibility of the matching option layout.
                itemOption2JavaLangObjectNull = (itemOption2) != (null);
                itemOption1JavaLangObjectNull = (itemOption1) != (null);
                itemOption3JavaLangObjectNull = (itemOption3) != (null);
            }
            // Registering slot 0 moves the observer to the current item's LiveData, and a null
            // item unregisters it. A null value unboxes to false, which disables the submit
            // button.
            if ((dirtyFlags & 0x141L) != 0) {
                // read item.successLive
                LiveData<java.lang.Boolean> itemSuccessLive = (item != null) ? item.getSuccessLive() : null;
                updateLiveDataRegistration(0, itemSuccessLive);
                successLiveGetValue = ViewDataBinding.safeUnbox((itemSuccessLive != null) ? itemSuccessLive.getValue() : null);
            }
            long selectedIndexFlags = dirtyFlags & 0x142L;
            if (selectedIndexFlags != 0) {
                // read item.selectedIndexLive
                LiveData<java.lang.Integer> itemSelectedIndexLive = (item != null) ? item.getSelectedIndexLive() : null;
                updateLiveDataRegistration(1, itemSelectedIndexLive);
                // A missing item or a null value unboxes to 0, so the first option then shows as
                // selected.
                int itemSelectedIndexLiveGetValue = ViewDataBinding.safeUnbox((itemSelectedIndexLive != null) ? itemSelectedIndexLive.getValue() : null);

                // read item.selectedIndexLive.getValue() == 0
                boolean itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex0 = (itemSelectedIndexLiveGetValue) == (0);
                // read item.selectedIndexLive.getValue() == 1
                boolean itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex1 = (itemSelectedIndexLiveGetValue) == (1);
                // read item.selectedIndexLive.getValue() == 2
                boolean itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex2 = (itemSelectedIndexLiveGetValue) == (2);
                if (selectedIndexFlags != 0) {
                    if(itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x142L) != 0) {
                    if(itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x142L) != 0) {
                    if(itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // the selected option shows the selected icon, the others the unselected one
                backImageDrawable = AppCompatResources.getDrawable(backImage.getContext(), (itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex0) ? com.pelneren.moss.business.detail.impl.R.drawable.ic_option_selected : com.pelneren.moss.business.detail.impl.R.drawable.ic_option_unselected);
                // For a selected index of 1, this image takes the selected icon while back and
                // more take the unselected one; an index outside 0 to 2 leaves all three
                // unselected.
                shareImageDrawable = (itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex1) ? (AppCompatResources.getDrawable(shareImage.getContext(), com.pelneren.moss.business.detail.impl.R.drawable.ic_option_selected)) : (AppCompatResources.getDrawable(shareImage.getContext(), com.pelneren.moss.business.detail.impl.R.drawable.ic_option_unselected));
                moreImageDrawable = (itemSelectedIndexLiveGetValueViewModelAppealSelectionIndex2) ? (AppCompatResources.getDrawable(moreImage.getContext(), com.pelneren.moss.business.detail.impl.R.drawable.ic_option_selected)) : (AppCompatResources.getDrawable(moreImage.getContext(), com.pelneren.moss.business.detail.impl.R.drawable.ic_option_unselected));
            }
            // Slots 2 to 5 follow the same pattern: re-register the current item's LiveData, then
            // read its value. The value stays null when the item or the LiveData is null, so the
            // bound view is cleared.
            if ((dirtyFlags & 0x144L) != 0) {
                // read item.descriptionCounter
                LiveData<java.lang.String> itemDescriptionCounter = (item != null) ? item.getDescriptionCounter() : null;
                updateLiveDataRegistration(2, itemDescriptionCounter);
                if (itemDescriptionCounter != null) {
                    // read item.descriptionCounter.getValue()
                    itemDescriptionCounterGetValue = itemDescriptionCounter.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                // read item.description
                MutableLiveData<java.lang.String> itemDescription = (item != null) ? item.getDescription() : null;
                updateLiveDataRegistration(3, itemDescription);
                if (itemDescription != null) {
                    // read item.description.getValue()
                    itemDescriptionGetValue = itemDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                // read item.imageCounter
                LiveData<java.lang.String> itemImageCounter = (item != null) ? item.getImageCounter() : null;
                updateLiveDataRegistration(4, itemImageCounter);
                if (itemImageCounter != null) {
                    // read item.imageCounter.getValue()
                    itemImageCounterGetValue = itemImageCounter.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                // read item.imageItems
                LiveData<List<MediaItemAdapter.MediaItem>> itemImageItems = (item != null) ? item.getImageItems() : null;
                updateLiveDataRegistration(5, itemImageItems);
                if (itemImageItems != null) {
                    // read item.imageItems.getValue()
                    itemImageItemsGetValue = itemImageItems.getValue();
                }
            }
        }
        // The adapter is read only when the view model changed or on full invalidation. A null
        // view model gives a null adapter, which is still set on the list.
        long adapterFlags = dirtyFlags & 0x180L;
        // read viewModel.adapter
        com.drakeet.multitype.MultiTypeAdapter viewModelAdapter = (adapterFlags != 0 && viewModel != null) ? viewModel.getAdapter() : null;

        // Icons are written under the same mask that computed them: the selected index bit, the
        // item bit or full invalidation.
        if ((dirtyFlags & 0x142L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(backImage, backImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(shareImage, shareImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(moreImage, moreImageDrawable);
        }

        // Listeners, the text watcher and font weights depend on no variable, so they are applied
        // only on full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapterKt.setClickCallback(closeImage, closeCallback);
            TextStyleKt.setSemiBold(sendText, true);
            // Installs the inverse listener above, which keeps item.description in step with
            // typing.
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, edittextandroidTextAttrChanged);
            TextStyleKt.setMediumBold(counterText, true);
            TextStyleKt.setMediumBold(replyText, true);
            TextStyleKt.setMediumBold(actionText, true);
            TextStyleKt.setMediumBold(descriptionView, true);
            TextStyleKt.setMediumBold(authorView, true);
            TextStyleKt.setMediumBold(countView, true);
            ViewBindingAdapterKt.setClickCallback(leftLayout, leftCallback);
            ViewBindingAdapterKt.setClickCallback(centerLayout, centerCallback);
            ViewBindingAdapterKt.setClickCallback(rightLayout, rightCallback);
            TextStyleKt.setMediumBold(hintText, true);
            ViewBindingAdapterKt.setClickCallback(submitButton, submitCallback);
            TextStyleKt.setBold(titleText, true);
        }
        // Counter texts are pushed only for their own bit, a new item or full invalidation; a null
        // value clears the text.
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(sendText, itemDescriptionCounterGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(inputField, itemDescriptionGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(actionText, itemImageCounterGetValue);
        }
        // Option texts and layout visibility change together, so a missing option clears its text
        // and takes its visibility from a false flag.
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(descriptionView, itemOption3);
            TextViewBindingAdapter.setText(authorView, itemOption1);
            TextViewBindingAdapter.setText(countView, itemOption2);
            leftLayout.setVisibility(VisibilityUtils.toVisibility(itemOption1JavaLangObjectNull));
            centerLayout.setVisibility(VisibilityUtils.toVisibility(itemOption2JavaLangObjectNull));
            rightLayout.setVisibility(VisibilityUtils.toVisibility(itemOption3JavaLangObjectNull));
        }
        // This runs before setItems, so in a pass where both the view model and the item change,
        // the list already holds the new adapter when the items are applied.
        if (adapterFlags != 0) {
            recyclerView.setAdapter(viewModelAdapter);
        }
        // The items come from the imageItems value; a null item or a null LiveData passes null.
        if ((dirtyFlags & 0x160L) != 0) {
            ViewBindingAdapterKt.setItems(recyclerView, itemImageItemsGetValue);
        }
        // The enabled state is re-applied from successLive on its own bit, on a new item or on
        // full invalidation.
        if ((dirtyFlags & 0x141L) != 0) {
            ViewBindingAdapterKt.setViewEnabled(submitButton, successLiveGetValue);
        }
    }

    /**
     * Source ids come from the ClickCallback instances created in the constructor, and a null view
     * model drops the click. Ids 2, 3 and 4 select indexes 0, 1 and 2, the same values the icons
     * compare against.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final report.GenerateResultAppealDialog viewModel = mViewModel;
        switch (sourceId) {
            case 1:
                if(viewModel != null) {
                    viewModel.closeDialog();
                }
                break;
            case 5:
                if(viewModel != null) {
                    viewModel.onSubmitClick();
                }
                break;
            case 2:
                if(viewModel != null) {
                    viewModel.setSelectedIndex(0);
                }
                break;
            case 3:
                if(viewModel != null) {
                    viewModel.setSelectedIndex(1);
                }
                break;
            case 4:
                if(viewModel != null) {
                    viewModel.setSelectedIndex(2);
                }
                break;
        }
    }

    /**
     * Bit 0x80 causes only the adapter to be re-read; otherwise the view model is read only when a
     * click arrives.
     */
    @Override
    public void setViewModel(@Nullable report.GenerateResultAppealDialog viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x40 is in every item mask, so a new item re-registers all six LiveData observers and
     * re-reads every option text.
     */
    @Override
    public void setItemState(@Nullable report.GenerateResultAppealDialog.AppealViewModel itemState) {
        mItemState = itemState;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
