/*
 * Binds one recharge option item. The order model's amount and price texts fill the two text
 * views, its selected LiveData drives the root's selected state, and a tap on the root reaches the
 * channel model's onItemClick(). Setters and the LiveData observer only set bits in mDirtyFlags
 * and request a rebind. executeBindings() then copies and clears those bits under the lock and
 * updates just the views whose bits are set. Bit 0x1 is the observed selected value, 0x2
 * orderModel, 0x4 channelModel and 0x8 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import wallet.impl.ViewTypes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.click.ItemClickListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RechargeChannelItemBinding extends RechargeChannelBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public final View.OnClickListener toggleListener;
    /**
     * Starts with every bit set so hasPendingBindings() reports true until the constructor's
     * invalidateAll() narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public RechargeChannelItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, read back below as indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RechargeChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the selected LiveData handled in onFieldChange().
        super(bindingComponent, root, 1);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick(), which does not check it because this item has
        // one click target.
        toggleListener = new ItemClickListener(this, 1);
        invalidateAll();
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
            // Replaces rather than ORs the flags, since 0x8 matches every mask in
            // executeBindings() and so refreshes all values.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChecked(MutableLiveData<Boolean> checked, int fieldId) {
        // Only a change reported with ViewTypes.typeNone marks the item dirty; any other field id
        // returns false and schedules nothing.
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ViewTypes.typeLink == variableId) {
            setOrderModel((RechargeItemBinder.RechargeItem) variable);
        } else if (ViewTypes.typeAvatar == variableId) {
            setChannelModel((RechargeItemBinder.ViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderModel(@Nullable RechargeItemBinder.RechargeItem orderModel) {
        this.orderModel = orderModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }

    @Override
    public void setChannelModel(@Nullable RechargeItemBinder.ViewHolder channelModel) {
        this.channelModel = channelModel;
        synchronized (this) {
            // No check in executeBindings() tests 0x4, so a new channelModel changes no view; it
            // is read only when the item is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedGetValue = false;
        String orderModelPriceText = null;
        String orderModelAmountText = null;
        RechargeItemBinder.RechargeItem orderModel = this.orderModel;
        // 0xb is 0x1, 0x2 or 0x8, so the selected value is reread on any of them, while the texts
        // (mask 0xa) are reread only for a new orderModel or a full pass. Example: a selected
        // change alone sets 0x1, so only bindSelected() runs and both texts stay as they are.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (orderModel != null) {
                    orderModelPriceText = orderModel.getPriceText();
                    orderModelAmountText = orderModel.getAmountText();
                }
            }
            LiveData orderModelSelected = null;
            if (orderModel != null) {
                orderModelSelected = orderModel.getSelected();
            }
            // Re-registers slot 0 on the current model's selected LiveData so its later changes
            // reach onChangeChecked().
            updateLiveDataRegistration(0, orderModelSelected);
            // safeUnbox turns a missing model, a missing LiveData or a null value into false, so
            // the root is shown unselected.
            viewModelCheckedGetValue = ViewDataBinding.safeUnbox(orderModelSelected != null ? (Boolean) orderModelSelected.getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            rootLayout.setOnClickListener(toggleListener);
            TextStyleKt.applyH4BodyLargeMedium(titleText, true);
            TextStyleKt.applyH5BodyMediumRegular(subtitleText, true);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapterKt.bindSelected(this.rootLayout, viewModelCheckedGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The amount text goes to titleText and the price text to subtitleText; both are null
            // when orderModel is null.
            TextViewBindingAdapter.setText(this.titleText, orderModelAmountText);
            TextViewBindingAdapter.setText(this.subtitleText, orderModelPriceText);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        RechargeItemBinder.ViewHolder channelModel = this.channelModel;

        // A tap with no channelModel set is dropped.
        if (channelModel != null) {
            channelModel.onItemClick();
        }
    }

}
