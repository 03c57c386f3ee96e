/*
 * Binds the recharge screen from three variables: planViewModel, summaryViewModel and
 * rechargeViewModel. Their LiveData values fill the text views, set priceText's text, alpha and
 * enabled state, and supply the recycler view's adapter and items. Seven LiveData slots are
 * observed. Each change sets one bit in mDirtyFlags through onFieldChange(), and each setter sets
 * another. executeBindings() copies and clears the bits under the lock, then rereads and
 * re-registers only the values whose mask matches. Three click callbacks, on iconImage, priceText
 * and subtitleText2, route through onItemClick() to methods of rechargeViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeFragment;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;
import app.ui.display.TextStyleKt;
import wallet.impl.ViewTypes;
import com.drakeet.multitype.MultiTypeAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.click.ItemClickListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RechargeFragmentBinding extends WalletCheckoutBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText5;
    @NonNull
    public final TextView subtitleText2;
    @Nullable
    public final BindingCallback callback2;
    @Nullable
    public final BindingCallback callback3;
    @Nullable
    public final BindingCallback callback1;
    /**
     * Starts at all bits set so that the binding counts as pending until invalidateAll() replaces it with the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    static {
        // Views with ids but no expressions get fixed indices 15 to 17, which the constructor
        // passes on as one ImageView and two divider Views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_image, 15);
        sViewsWithIds.put(R.id.divider_start, 16);
        sViewsWithIds.put(R.id.divider_end, 17);
    }

    public RechargeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, indices 0 to 17, including those three id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public RechargeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed fields; it must match the localFieldId cases 0-6 in onFieldChange().
        super(bindingComponent, root, 7, (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[13], (ImageView) bindings[15], (View) bindings[16], (View) bindings[17],
                (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[12],
                (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4]);
        iconImage.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        labelText.setTag(null);
        // Indices 0, 2 and 3 are held by this class; the others were handed to the superclass
        // constructor above and are reached through its fields.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText5 = (TextView) bindings[2];
        titleText5.setTag(null);
        subtitleText2 = (TextView) bindings[3];
        subtitleText2.setTag(null);
        valueText.setTag(null);
        hintText.setTag(null);
        recyclerView.setTag(null);
        footerText.setTag(null);
        buttonText.setTag(null);
        noteText.setTag(null);
        detailText.setTag(null);
        // Ties this binding to the root view; the callbacks are created after it and before invalidateAll()
        // schedules the first pass.
        setRootTag(root);
        // These ids are what onItemClick() switches on: 1 is wired to iconImage, 3 to priceText
        // and 2 to subtitleText2 in the full-rebind block of executeBindings().
        callback2 = new ItemClickListener(this, 2);
        callback3 = new ItemClickListener(this, 3);
        callback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1.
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
            // Overwrites the flags with 0x400 alone; every mask in executeBindings() includes
            // 0x400, so one full pass rereads every value and also applies the one-time styling
            // and click wiring.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration() in u(); each case must match the type of the
        // observable registered in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeHint((LiveData<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeOptions((MutableLiveData<List<RechargeItemBinder.RechargeItem>>) object, fieldId);
            case 3:
                return onChangeAmount((MediatorLiveData<String>) object, fieldId);
            case 4:
                return onChangeCurrency((LiveData<String>) object, fieldId);
            case 5:
                return onChangeSelected((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of the seven handlers follows the same rule: only ViewTypes.typeNone as fieldId sets
     * its bit and returns true. Slot 0 holds summaryViewModel.getSelectedProductName(), so bit 0x1
     * reruns the priceText text update.
     */
    public final boolean onChangeHint(LiveData<String> hint, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 comes from slot 1, the plan's expire text, and refreshes titleText.
     */
    public final boolean onChangeSubtitle(LiveData<String> subtitle, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 comes from slot 2, the product list, and reruns bindItems() on the recycler view.
     */
    public final boolean onChangeOptions(MutableLiveData<List<RechargeItemBinder.RechargeItem>> options, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 comes from slot 3, the plan's amount text shown in valueText.
     */
    public final boolean onChangeAmount(MediatorLiveData<String> amount, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 comes from slot 4, the plan's bonus text shown in buttonText.
     */
    public final boolean onChangeCurrency(LiveData<String> currency, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 comes from slot 5, the submit-enabled flag that sets priceText's alpha and enabled
     * state.
     */
    public final boolean onChangeSelected(MutableLiveData<Boolean> selected, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 comes from slot 6, the plan's account name shown in detailText.
     */
    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes no field.
        if (ViewTypes.typeLink == variableId) {
            setPlanViewModel((RechargeFragment.RechargeViewModel) variable);
        } else if (ViewTypes.typeBanner == variableId) {
            setSummaryViewModel((RechargeDialogFragment.RechargeViewModel) variable);
        } else if (ViewTypes.typeAvatar == variableId) {
            setRechargeViewModel((RechargeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlanViewModel(@Nullable RechargeFragment.RechargeViewModel planViewModel) {
        // Bit 0x80 is in all four plan masks (0x482, 0x488, 0x490, 0x4c0), so a new planViewModel
        // rereads and re-registers slots 1, 3, 4 and 6 on the next pass.
        this.planViewModel = planViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }

    @Override
    public void setSummaryViewModel(@Nullable RechargeDialogFragment.RechargeViewModel summaryViewModel) {
        // Bit 0x100 is in masks 0x501, 0x504 and 0x520, so a new summaryViewModel re-registers
        // slots 0, 2 and 5 and updates priceText and the recycler items. No plan block runs,
        // because 0x100 is not in 0x4da.
        this.summaryViewModel = summaryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(ViewTypes.typeBanner);
        super.requestRebind();
    }

    @Override
    public void setRechargeViewModel(@Nullable RechargeFragment rechargeViewModel) {
        // Bit 0x200 matches only 0x600, so a new rechargeViewModel just reattaches the adapter;
        // the click handlers read this field at click time and need no rebind.
        this.rechargeViewModel = rechargeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String planViewModelExpireTextGetValue = null;
        String planViewModelAmountTextGetValue = null;
        String planViewModelBonusTextGetValue = null;
        String planViewModelAccountNameTextGetValue = null;
        String summaryViewModelSelectedProductNameGetValue = null;
        List summaryViewModelProductsGetValue = null;
        float summaryViewModelSubmitEnabledAlpha = 0.0f;
        boolean summaryViewModelSubmitEnabledGetValue = false;
        MultiTypeAdapter rechargeViewModelAdapter = null;
        // Copying and zeroing under the lock means a bit set by another thread while the views
        // update stays in mDirtyFlags for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeFragment.RechargeViewModel planViewModel = this.planViewModel;
        RechargeDialogFragment.RechargeViewModel summaryViewModel = this.summaryViewModel;
        RechargeFragment rechargeViewModel = this.rechargeViewModel;
        // Bits 0x1-0x40 track the observed fields, 0x80-0x200 the variables, 0x400 a full rebind.
        if ((dirtyFlags & 0x4daL) != 0) {
            // Each inner mask pairs one slot bit with 0x80 and 0x400. For example, 0x482 matches a
            // change in slot 1, a new planViewModel or a full pass, and nothing else.
            if ((dirtyFlags & 0x482L) != 0) {
                LiveData<String> planViewModelExpireText = null;
                if (planViewModel != null) {
                    planViewModelExpireText = planViewModel.getExpireText();
                }
                // With a null planViewModel the slot is registered with null, dropping its
                // previous observer, and the text stays null, so titleText is cleared below.
                updateLiveDataRegistration(1, planViewModelExpireText);
                if (planViewModelExpireText != null) {
                    planViewModelExpireTextGetValue = planViewModelExpireText.getValue();
                }
            }
            if ((dirtyFlags & 0x488L) != 0) {
                LiveData planViewModelAmountText = null;
                if (planViewModel != null) {
                    planViewModelAmountText = planViewModel.getAmountText();
                }
                updateLiveDataRegistration(3, planViewModelAmountText);
                if (planViewModelAmountText != null) {
                    planViewModelAmountTextGetValue = (String) planViewModelAmountText.getValue();
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {
                LiveData<String> planViewModelBonusText = null;
                if (planViewModel != null) {
                    planViewModelBonusText = planViewModel.getBonusText();
                }
                updateLiveDataRegistration(4, planViewModelBonusText);
                if (planViewModelBonusText != null) {
                    planViewModelBonusTextGetValue = planViewModelBonusText.getValue();
                }
            }
            if ((dirtyFlags & 0x4c0L) != 0) {
                LiveData<String> planViewModelAccountNameText = null;
                if (planViewModel != null) {
                    planViewModelAccountNameText = planViewModel.getAccountName();
                }
                updateLiveDataRegistration(6, planViewModelAccountNameText);
                if (planViewModelAccountNameText != null) {
                    planViewModelAccountNameTextGetValue = planViewModelAccountNameText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x525L) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                LiveData<String> summaryViewModelSelectedProductName = null;
                if (summaryViewModel != null) {
                    summaryViewModelSelectedProductName = summaryViewModel.getSelectedProductName();
                }
                updateLiveDataRegistration(0, summaryViewModelSelectedProductName);
                if (summaryViewModelSelectedProductName != null) {
                    summaryViewModelSelectedProductNameGetValue = summaryViewModelSelectedProductName.getValue();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                LiveData summaryViewModelProducts = null;
                if (summaryViewModel != null) {
                    summaryViewModelProducts = summaryViewModel.getProducts();
                }
                updateLiveDataRegistration(2, summaryViewModelProducts);
                if (summaryViewModelProducts != null) {
                    summaryViewModelProductsGetValue = (List) summaryViewModelProducts.getValue();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                LiveData summaryViewModelSubmitEnabled = null;
                if (summaryViewModel != null) {
                    summaryViewModelSubmitEnabled = summaryViewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(5, summaryViewModelSubmitEnabled);
                // A missing summaryViewModel, a missing LiveData or a null value all unbox to
                // false.
                summaryViewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(
                        summaryViewModelSubmitEnabled != null ? (Boolean) summaryViewModelSubmitEnabled.getValue() : null);
                if ((dirtyFlags & 0x520L) != 0) {
                    if (summaryViewModelSubmitEnabledGetValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Worked case: enabled gives alpha 1.0, while disabled or missing gives 0.5, so
                // priceText is dimmed to half and bindEnabled() receives false.
                summaryViewModelSubmitEnabledAlpha = summaryViewModelSubmitEnabledGetValue ? 1.0f : 0.5f;
            }
        }
        // The adapter stays null when rechargeViewModel is null, and that null is then set on the
        // recycler view.
        if ((dirtyFlags & 0x600L) != 0) {
            if (rechargeViewModel != null) {
                rechargeViewModelAdapter = rechargeViewModel.getAdapter();
            }
        }
        // Runs only on a full pass. Click wiring, text styles and removal of the item animator are
        // applied here and not on later partial passes.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapterKt.bindClick(this.iconImage, this.callback1);
            TextStyleKt.applyH5BodyMediumMedium(this.titleText, true);
            TextStyleKt.applyH5BodyMediumRegular(this.subtitleText, true);
            ViewBindingAdapterKt.bindClick(this.priceText, this.callback3);
            TextStyleKt.applyH4BodyLargeBold(this.priceText, true);
            TextStyleKt.applyH8Label11Regular(this.labelText, true);
            TextStyleKt.applyH3HeadlineMedium(this.titleText5, true);
            ViewBindingAdapterKt.bindClick(this.subtitleText2, this.callback2);
            TextStyleKt.applyH5BodyMediumRegular(this.subtitleText2, true);
            TextStyleKt.applyH5BodyMediumMedium(this.valueText, true);
            TextStyleKt.applyH5BodyMediumRegular(this.hintText, true);
            this.recyclerView.setItemAnimator(null);
            TextStyleKt.applyH4BodyLargeRegular(this.footerText, true);
            TextStyleKt.applyH5BodyMediumMedium(this.buttonText, true);
            TextStyleKt.applyH5BodyMediumRegular(this.noteText, true);
            TextStyleKt.applyH0HeadlineLarge(this.detailText, true);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, planViewModelExpireTextGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // setAlpha is applied only when the SDK level reported by getBuildSdkInt() is 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.priceText.setAlpha(summaryViewModelSubmitEnabledAlpha);
            }
            ViewBindingAdapterKt.bindEnabled(this.priceText, summaryViewModelSubmitEnabledGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // priceText carries three bindings: its text from slot 0, alpha and enabled state from
            // slot 5, and click callback 3. A change in one slot leaves the others as they are.
            TextViewBindingAdapter.setText(this.priceText, summaryViewModelSelectedProductNameGetValue);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, planViewModelAmountTextGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // On a pass where both bits are set, such as a full one, the adapter is attached
            // before bindItems() receives the product list.
            this.recyclerView.setAdapter(rechargeViewModelAdapter);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ViewBindingAdapterKt.bindItems(this.recyclerView, summaryViewModelProductsGetValue);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            TextViewBindingAdapter.setText(this.buttonText, planViewModelBonusTextGetValue);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, planViewModelAccountNameTextGetValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each ItemClickListener in the constructor. Each case reads
        // rechargeViewModel at click time and does nothing if it is null; any other id is ignored.
        switch (sourceId) {
            case 1: {
                RechargeFragment rechargeViewModel = this.rechargeViewModel;
                if (rechargeViewModel != null) {
                    rechargeViewModel.onRefresh();
                }
                break;
            }
            case 2: {
                RechargeFragment rechargeViewModel = this.rechargeViewModel;
                if (rechargeViewModel != null) {
                    rechargeViewModel.openCreditDetail();
                }
                break;
            }
            case 3: {
                RechargeFragment rechargeViewModel = this.rechargeViewModel;
                if (rechargeViewModel != null) {
                    rechargeViewModel.onPayClick();
                }
                break;
            }
        }
    }

}
