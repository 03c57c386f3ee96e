/*
 * Binds the offer detail layout to a SpecialOfferViewModel and a SpecialOfferFragment, tracking
 * what needs redrawing in the bit set mDirtyFlags. Setters and LiveData change callbacks only set
 * bits and request a rebind; executeBindings later takes and clears the bits, reads the offer
 * item's three LiveData values and writes text and an image into the views. Bits 0x1, 0x2 and 0x4
 * stand for the title, selected-item and seconds LiveData, 0x8 for the offer item, 0x10 for the
 * fragment and 0x20 for a full refresh. Clicks on the icon and the close text come back through
 * onItemClick, which calls the fragment.
 */
package app.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.wallet.impl.WalletResources;
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelneren.moss.common.ui.view.FitWidthImageView;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import wallet.impl.ViewTypes;
import app.ui.click.ItemClickListener;

public class OfferDetailBindingImpl extends OfferDetailBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views looked up by resource id go to slots 8 to 12 of the array filled by mapBindings;
        // the remaining slots 0 to 7 are the root and the views this class binds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WalletResources.Id.logoImage, 8);
        sViewsWithIds.put(WalletResources.Id.containerLayout, 9);
        sViewsWithIds.put(WalletResources.Id.statusText, 10);
        sViewsWithIds.put(WalletResources.Id.actionRow, 11);
        sViewsWithIds.put(WalletResources.Id.shimmerLayout, 12);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FitWidthImageView imageView;

    @NonNull
    public final TextView closeText;

    // callbacks
    @Nullable
    public final BindingCallback callbackOne;

    @Nullable
    public final BindingCallback callbackTwo;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-refresh bit 0x20.
     */
    public long mDirtyFlags = -1;

    public OfferDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public OfferDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, 0 to 2, matching the cases in onFieldChange;
        // the array indexes below must stay in step with sViewsWithIds and the 13-slot array size.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ShimmerFrameLayout) bindings[12]
            );

        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (FitWidthImageView) bindings[5];
        this.imageView.setTag(null);
        this.closeText = (TextView) bindings[6];
        this.closeText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.callbackOne = new ItemClickListener(this, 2);
        this.callbackTwo = new ItemClickListener(this, 1);
        // Schedules the first executeBindings with the full-refresh bit, so styling and click
        // callbacks are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x20 is part of every mask in executeBindings
                // and so already covers the other bits.
                mDirtyFlags = 0x20L;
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
        // Returns false for any id other than the two handled; a value of the wrong type fails the
        // cast with ClassCastException.
        if (ViewTypes.typeLink == variableId) {
            setOfferItem((SpecialOfferFragment.SpecialOfferViewModel) variable);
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
    public void setOfferItem(@Nullable SpecialOfferFragment.SpecialOfferViewModel OfferItem) {
        this.mOfferItem = OfferItem;
        synchronized(this) {
            // Bit 0x8 is in the masks for all three LiveData reads, so a new offer item re-reads
            // and re-registers every observed value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }
    @Override
    public void setOfferViewModel(@Nullable SpecialOfferFragment OfferViewModel) {
        this.mOfferViewModel = OfferViewModel;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings; the fragment is read only when a click
            // arrives, so setting it redraws nothing.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // title, 1 selected item, 2 seconds text. Returning true makes the binding request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeState((MutableLiveData<SpecialOfferFragment.SpecialOfferViewModel.SubItem>) object, fieldId);
            case 2 :
                return onChangePrice((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(LiveData<String> titleTextbyGetTitle, int fieldId) {
        // Only notifications whose fieldId equals ViewTypes.typeNone set the title bit; any other
        // fieldId is ignored and returns false.
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeState(MutableLiveData<SpecialOfferFragment.SpecialOfferViewModel.SubItem> stateWrapGetSelectedItem, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePrice(LiveData<String> priceTextbyGetPrice, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared under the lock before any view work, so a change
            // arriving during binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String offerItemSelectedItemCloseText = null;
            LiveData<java.lang.String> offerItemTitleText = null;
            SpannableString offerItemSelectedItemHighlightedText = null;
            LiveData<java.lang.String> offerItemPriceText = null;
            java.lang.String offerItemSelectedItemIconUrl = null;
            java.lang.String offerItemTitleTextGet = null;
            SpecialOfferFragment.SpecialOfferViewModel.SubItem offerItemSelectedItem = null;
            LiveData<SpecialOfferFragment.SpecialOfferViewModel.SubItem> offerItemSelectedItem1 = null;
            java.lang.String offerItemPriceTextGet = null;
            SpecialOfferFragment.SpecialOfferViewModel offerItem = mOfferItem;

        // 0x2f is the union of the three masks below. Example: a title change alone leaves 0x1;
        // 0x1 & 0x29 is non-zero but 0x1 & 0x2a and 0x1 & 0x2c are zero, so only subtitleText is
        // rewritten. After setOfferItem, 0x8 passes all three.
        if ((dirtyFlags & 0x2fL) != 0) {



                if ((dirtyFlags & 0x29L) != 0) {

                        if (offerItem != null) {
                            // read offerItem.titleText
                            offerItemTitleText = offerItem.getTitleText();
                        }
                        // Observes the current title LiveData in slot 0; when offerItem is null
                        // the LiveData stays null and the slot's observer is dropped.
                        updateLiveDataRegistration(0, offerItemTitleText);


                        if (offerItemTitleText != null) {
                            // read offerItem.titleText.getValue()
                            offerItemTitleTextGet = offerItemTitleText.getValue();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {


                        if (offerItem != null) {
                            // read offerItem.selectedItem
                            offerItemSelectedItem1 = offerItem.getSelectedItem();
                        }
                        // With a null LiveData or a null value, the three selected-item values
                        // stay null, so priceText and closeText receive null text.
                        updateLiveDataRegistration(1, offerItemSelectedItem1);


                        if (offerItemSelectedItem1 != null) {
                            // read offerItem.selectedItem.getValue()
                            offerItemSelectedItem = offerItemSelectedItem1.getValue();
                        }


                        if (offerItemSelectedItem != null) {
                            // read offerItem.selectedItem.descriptionText
                            offerItemSelectedItemCloseText = offerItemSelectedItem.getDescriptionText();
                            // read offerItem.selectedItem.promotionId
                            offerItemSelectedItemIconUrl = offerItemSelectedItem.getPromotionId();
                            // read offerItem.selectedItem.highlightedText
                            offerItemSelectedItemHighlightedText = offerItemSelectedItem.getHighlightedText();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {


                        if (offerItem != null) {
                            // read offerItem.secondsText
                            offerItemPriceText = offerItem.getSecondsText();
                        }
                        // The seconds-text LiveData observed in slot 2 is what fills
                        // descriptionText below.
                        updateLiveDataRegistration(2, offerItemPriceText);


                        if (offerItemPriceText != null) {
                            // read offerItem.secondsText.getValue()
                            offerItemPriceTextGet = offerItemPriceText.getValue();
                        }
                }
        }
        // Only a full refresh applies the click callbacks and text styles, since they depend on no
        // variable; after setOfferItem alone the flags are 0x8, which skips this block.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapterKt.setOnClickCallback(this.iconView, callbackTwo);
            TextStyleKt.applyTitleStyle(this.nameText, true);
            TextStyleKt.applyHighlightStyle(this.priceText, true);
            ViewBindingAdapterKt.setOnClickCallback(this.closeText, callbackOne);
            TextStyleKt.applyH4BodyLargeBold(this.closeText, true);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.priceText, offerItemSelectedItemHighlightedText);
            // The selected item's promotion id is passed as the image source; every other argument
            // is a fixed literal.
            ImageBindingKt.loadImage(this.imageView, offerItemSelectedItemIconUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
            TextViewBindingAdapter.setText(this.closeText, offerItemSelectedItemCloseText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, offerItemTitleTextGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, offerItemPriceTextGet);
        }
    }

    /**
     * Each branch reads the fragment at click time and does nothing while none has been set.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId == 1) {
            SpecialOfferFragment viewModel1 = mOfferViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel1.closePage();
            }
        }
        else if (sourceId == 2) {
            SpecialOfferFragment viewModel2 = mOfferViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull_1 = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull_1) {


                viewModel2.onSubscribeClick();
            }
        }
    }
}
