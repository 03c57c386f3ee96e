/*
 * Binds one selectable price option layout to a SubItem and a SpecialOfferFragment. Setters and
 * LiveData callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes the bits,
 * reads the item's plain fields and its two LiveData values, and writes texts, a visibility and
 * the selected state. Bit 0x1 is the price LiveData, 0x2 the selected-state LiveData, 0x4 the
 * item, 0x8 the fragment and 0x10 a full refresh. A click on the container calls back into the
 * fragment with the current item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;
import com.pelneren.moss.common.uikit.UiKitTextWeight;

import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import wallet.impl.ViewTypes;
import app.ui.click.ItemClickListener;

public class OfferPriceBindingImpl extends OfferPriceBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * No view is located by id alone; the seven array slots hold the root and the views this class
     * binds.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView noteText2;

    // callback
    @Nullable
    public final View.OnClickListener clickCallback;

    public long mDirtyFlags = -1;

    public OfferPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public OfferPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData slots, 0 for the price text and 1 for the selected state, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.noteText2 = (TextView) bindings[6];
        this.noteText2.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so this one bit covers all the others.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ViewTypes.typeLink == variableId) {
            setOfferItem((SpecialOfferFragment.SpecialOfferViewModel.SubItem) variable);
        }
        else if (ViewTypes.typeAvatar == variableId) {
            setOfferViewModel((SpecialOfferFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfferItem(@Nullable SpecialOfferFragment.SpecialOfferViewModel.SubItem OfferItem) {
        this.mOfferItem = OfferItem;
        synchronized(this) {
            // Bit 0x4 is in the masks for the plain fields and both LiveData reads, so a new item
            // refreshes everything that depends on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }
    @Override
    public void setOfferViewModel(@Nullable SpecialOfferFragment OfferViewModel) {
        this.mOfferViewModel = OfferViewModel;
        synchronized(this) {
            // Bit 0x8 is in no executeBindings mask; the fragment is only read when the container
            // is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the binding request a rebind for the bit its handler set; any slot
        // other than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(MutableLiveData<String> priceTextbyGetPrice, int fieldId) {
        // Only a fieldId equal to ViewTypes.typeNone counts as a change of the price LiveData.
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(MutableLiveData<Boolean> stateWrapGetSelectedItem, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared under the lock, so changes arriving while binding set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            LiveData<java.lang.String> offerItemPriceText = null;
            boolean offerItemSelectedStateSafeUnboxOfferItemSelectedState = false;
            java.lang.String offerItemSubtitleTextGet = null;
            LiveData<java.lang.Boolean> offerItemSelectedState1 = null;
            java.lang.String offerItemPriceTextGet1 = null;
            boolean offerItemRecurring = false;
            java.lang.String offerItemDisplayNameGet = null;
            java.lang.String offerItemPeriodTextGet = null;
            SpecialOfferFragment.SpecialOfferViewModel.SubItem offerItem = mOfferItem;
            java.lang.String offerItemSubtitleTextGet1 = null;

        // Example: a selected-state change alone leaves 0x2; 0x2 & 0x16 is non-zero while 0x2 &
        // 0x14 and 0x2 & 0x15 are zero, so only setSelectedState runs.
        if ((dirtyFlags & 0x17L) != 0) {



                // With a null item every plain field stays null or false, so the texts become null
                // and noteText2 gets the visibility computed for false.
                if ((dirtyFlags & 0x14L) != 0) {

                        if (offerItem != null) {
                            // read offerItem.subtitle
                            offerItemSubtitleTextGet1 = offerItem.getSubtitle();
                            // read offerItem.durationLabel
                            offerItemSubtitleTextGet = offerItem.getDurationLabel();
                            // read offerItem.recurring
                            offerItemRecurring = offerItem.isRecurring();
                            // read offerItem.displayName
                            offerItemDisplayNameGet = offerItem.getDisplayName();
                            // read offerItem.periodText
                            offerItemPeriodTextGet = offerItem.getPeriodText();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {


                        if (offerItem != null) {
                            // read offerItem.priceText
                            offerItemPriceText = offerItem.getPriceText2();
                        }
                        // Slot 0 observes the LiveData from getPriceText2; a null LiveData drops
                        // the slot's observer.
                        updateLiveDataRegistration(0, offerItemPriceText);


                        if (offerItemPriceText != null) {
                            // read offerItem.priceText.getValue()
                            offerItemPriceTextGet1 = offerItemPriceText.getValue();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {


                        if (offerItem != null) {
                            // read offerItem.selectedState
                            offerItemSelectedState1 = offerItem.getSelectedState();
                        }
                        // safeUnbox turns a null LiveData or null value into false, so the
                        // container stays unselected until a true value arrives.
                        updateLiveDataRegistration(1, offerItemSelectedState1);


                        // read offerItem.selectedState.getValue() == true
                        offerItemSelectedStateSafeUnboxOfferItemSelectedState = safeUnbox(offerItemSelectedState1 != null ? offerItemSelectedState1.getValue() : null);
                }
        }
        // Styles and the click listener depend on no variable, so they run only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.containerLayout.setOnClickListener(clickCallback);
            TextStyleKt.applyCustomTypeface(this.noteText2, true);
            TextStyleKt.applyH7BodyXSmallBold(this.noteText2, true);
            UiKitTextWeight.setBoldEnabled(this.titleText, true);
            TextStyleKt.applyH8Label11Regular(this.titleText, true);
            TextStyleKt.applyH8Label11Regular(this.subtitleText, true);
            TextStyleKt.applyCustomTypeface(this.priceText, true);
            TextStyleKt.applyH4BodyLargeBold(this.priceText, true);
            UiKitTextWeight.setWeight(this.noteText, 700);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindingAdapterKt.setSelectedState(this.containerLayout, offerItemSelectedStateSafeUnboxOfferItemSelectedState);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.noteText2, offerItemPriceTextGet1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.noteText2.setVisibility(VisibilityUtils.toVisibility(offerItemRecurring));
            // titleText shows the duration label, subtitleText the subtitle, priceText the period
            // text and noteText the display name, while noteText2 shows the price LiveData value
            // and its visibility follows recurring.
            TextViewBindingAdapter.setText(this.titleText, offerItemSubtitleTextGet);
            TextViewBindingAdapter.setText(this.subtitleText, offerItemSubtitleTextGet1);
            TextViewBindingAdapter.setText(this.priceText, offerItemPeriodTextGet);
            TextViewBindingAdapter.setText(this.noteText, offerItemDisplayNameGet);
        }
    }
    /**
     * The current item is passed even when null; only a missing fragment stops the call to
     * selectItem.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // offerItem
        SpecialOfferFragment.SpecialOfferViewModel.SubItem offerItem = mOfferItem;
        // viewModel
        SpecialOfferFragment viewModel = mOfferViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.selectItem(offerItem);
        }
    }
}
