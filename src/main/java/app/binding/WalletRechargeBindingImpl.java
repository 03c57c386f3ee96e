/*
 * Implements the recharge-dialog binding: it maps nine views, watches three LiveData values
 * reached through the fragment's nested view model, and routes two clicks back to the fragment.
 * setViewModel, invalidateAll and the LiveData callbacks each set a bit in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the flags under the lock, re-reads only the values
 * whose bits are set, and re-registers their observers. It then pushes the results into the text
 * views, the action's enabled state and the RecyclerView. Clicks reach onItemClick through two
 * ItemClickListener instances whose source ids choose between dismissing the dialog and paying.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import com.drakeet.multitype.MultiTypeAdapter;
import wallet.impl.ViewTypes;

import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;

import java.util.List;
import app.ui.click.ItemClickListener;

public class WalletRechargeBindingImpl extends WalletRechargeBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iconImage has no binding tag, so it is found by resource id and stored in slot 8 of the
        // mapped bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.iconImage, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Image view from slot 2; the first binding pass attaches mCallback1 to it, so a tap ends in
     * dismissDialog.
     */
    @NonNull
    public final ImageView mboundView3;
    /**
     * Click callbacks built once in the constructor; the integer each passes to ItemClickListener
     * comes back as sourceId in onItemClick.
     */
    @Nullable
    public final BindingCallback mCallback2;
    @Nullable
    public final BindingCallback mCallback1;

    public WalletRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public WalletRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves registration slots 0 to 2 for selectedProductName, products
        // and purchaseEnabled. Views are taken from the mapped slots: titleText 4, subtitleText 6,
        // iconImage 8, hintText 3, actionText 7, recyclerView 5, footerText 1.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            );
        this.actionText.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[2];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The callbacks must exist before the first binding pass, which attaches them under the
        // 0x10 flag.
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also run by the constructor, replacing the all-ones starting value. Sets only
                // 0x10, and every mask tested in executeBindings includes that bit, so every value
                // is re-read and every view rewritten, including the one-time styles and click
                // callbacks.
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
        if (ViewTypes.typeAvatar == variableId) {
            setViewModel((RechargeDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RechargeDialogFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 means the fragment changed. Its bit is in the 0x18, 0x19, 0x1a and 0x1c masks,
            // so all derived values are recomputed, but the 0x10-only styling block is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and it decides
        // the cast used for each case.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModelSelectedProductName((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewModelProducts((MutableLiveData<List<RechargeItemBinder.RechargeItem>>) object, fieldId);
            case 2 :
                return onChangeViewModelViewModelPurchaseEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelViewModelPurchaseEnabled(MutableLiveData<java.lang.Boolean> ViewModelViewModelPurchaseEnabled, int fieldId) {
        // Only a change reported with fieldId typeNone counts: it sets bit 0x4 and returns true,
        // which tells ViewDataBinding to schedule a rebind. Any other id is ignored.
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelViewModelProducts(MutableLiveData<List<RechargeItemBinder.RechargeItem>> ViewModelViewModelProducts, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelViewModelSelectedProductName(LiveData<java.lang.String> ViewModelViewModelSelectedProductName, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Locals default to null or false, so a missing fragment, nested view model or LiveData
        // flows through as null text, a null list and a half-transparent, disabled subtitleText.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelPurchaseEnabledGetValue = false;
        java.lang.String ViewModelViewModelSelectedProductNameGetValue = null;
        LiveData<java.lang.String> ViewModelViewModelSelectedProductName = null;
        MultiTypeAdapter ViewModelAdapter = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> ViewModelViewModelPurchaseEnabled = null;
        RechargeDialogFragment ViewModel = viewModel;
        RechargeDialogFragment.RechargeViewModel ViewModelViewModel = null;
        java.lang.String ViewModelViewModelCoinBalance = null;
        java.lang.Boolean ViewModelViewModelPurchaseEnabledGetValue = null;
        List<RechargeItemBinder.RechargeItem> ViewModelViewModelProductsGetValue = null;
        LiveData<List<RechargeItemBinder.RechargeItem>> ViewModelViewModelProducts = null;

        // 0x1f covers every tracked bit; if none is set, nothing is read and no view changes.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The adapter is re-read only when the fragment changed or on a full refresh; LiveData
            // updates leave the current adapter in place.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.adapter
                        ViewModelAdapter = ViewModel.getAdapter();
                    }
            }

                // The nested view model is read whenever any bit is set, because each LiveData
                // below is reached through it.
                if (ViewModel != null) {
                    // read ViewModel.viewModel
                    ViewModelViewModel = ViewModel.getViewModel();
                }

            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModelViewModel != null) {
                    // read ViewModel.viewModel.selectedProductName
                    ViewModelViewModelSelectedProductName = ViewModelViewModel.getSelectedProductName();
                }
                // Called even with null, which drops the observer in slot 0; otherwise the new
                // LiveData is observed, and its later changes arrive through onFieldChange case 0.
                updateRegistration(0, ViewModelViewModelSelectedProductName);

                if (ViewModelViewModelSelectedProductName != null) {
                    // read ViewModel.viewModel.selectedProductName.value
                    ViewModelViewModelSelectedProductNameGetValue = ViewModelViewModelSelectedProductName.getValue();
                }
            }
            // Example: a products update sets only 0x2. 0x2 & 0x1a is nonzero so the list is
            // re-read, while 0x18, 0x19 and 0x1c give zero, so the adapter, product name and
            // purchase state are left as they were.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModelViewModel != null) {
                    // read ViewModel.viewModel.products
                    ViewModelViewModelProducts = ViewModelViewModel.getProducts();
                }
                updateRegistration(1, ViewModelViewModelProducts);


                if (ViewModelViewModelProducts != null) {
                    // read ViewModel.viewModel.products.value
                    ViewModelViewModelProductsGetValue = ViewModelViewModelProducts.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModelViewModel != null) {
                    // read ViewModel.viewModel.purchaseEnabled
                    ViewModelViewModelPurchaseEnabled = ViewModelViewModel.getPurchaseEnabled();
                }
                updateRegistration(2, ViewModelViewModelPurchaseEnabled);


                if (ViewModelViewModelPurchaseEnabled != null) {
                    // read ViewModel.viewModel.purchaseEnabled.value
                    ViewModelViewModelPurchaseEnabledGetValue = ViewModelViewModelPurchaseEnabled.getValue();
                }


                // safeUnbox turns a null Boolean into false, so an unset purchaseEnabled disables
                // the action.
                androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelPurchaseEnabledGetValue = ViewDataBinding.safeUnbox(ViewModelViewModelPurchaseEnabledGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelPurchaseEnabledGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                    if (ViewModelViewModel != null) {
                        // read ViewModel.viewModel.coinBalance
                        ViewModelViewModelCoinBalance = ViewModelViewModel.getCoinBalance();
                    }
            }
        }

        // One-time setup on full refresh only: text styles, the two click callbacks, and no item
        // animator on the list.
        if ((dirtyFlags & 0x10L) != 0) {
            TextStyleKt.applyH5BodyMediumRegular(this.titleText, true);
            ViewBindingAdapterKt.setClickCallback(this.subtitleText, mCallback2);
            TextStyleKt.applyH4BodyLargeBold(this.subtitleText, true);
            TextStyleKt.applyH5BodyLargeBold(this.hintText, true);
            TextStyleKt.applyH8Label11Regular(this.actionText, true);
            ViewBindingAdapterKt.setClickCallback(this.mboundView3, mCallback1);
            this.recyclerView.setItemAnimator(null);
            TextStyleKt.applyH4BodyLargeBold(this.footerText, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // setAlpha exists from API 11, and the check guards the call on older builds. Enabled
            // gives alpha 1.0 and disabled gives 0.5.
            if (getBuildSdkInt() >= 11) {

                this.subtitleText.setAlpha(((androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelPurchaseEnabledGetValue) ? (1.0f) : (0.5f)));
            }
            ViewBindingAdapterKt.setEnabledState(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelPurchaseEnabledGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelViewModelSelectedProductNameGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, ViewModelViewModelCoinBalance);
            // The adapter is set before the 0x1a branch below, so when both run in one pass the
            // product list goes to the new adapter.
            this.recyclerView.setAdapter(ViewModelAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapterKt.setListData(this.recyclerView, ViewModelViewModelProductsGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The fragment is read into a local once, so the null check and the call use the same
        // reference; if no fragment is bound, the click does nothing. Source 1 comes from the
        // image's callback, source 2 from subtitleText's.
        switch(sourceId) {
            case 1: {
                RechargeDialogFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissDialog();
                }
                break;
            }
            case 2: {
                RechargeDialogFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPayClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewModel.selectedProductName
        flag 1 (0x2L): viewModel.viewModel.products
        flag 2 (0x4L): viewModel.viewModel.purchaseEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): purchaseEnabled is false
        flag 6 (0x40L): purchaseEnabled is true
    flag mapping end*/
}
