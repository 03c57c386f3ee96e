package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.S_2;
import androidx.lifecycle.Y_2;

import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;
import app.bindings.ViewBindingAdapterKt;
import callback.ClickActionListener;
import app.ui.display.TextStyleKt;
import ids.BindingIds;
import l.O_2;
import l.Q_2;

/**
 * Row binding for one recharge item: amount and price text, the selected state, and a toggle
 * click.
 */
public class RechargeChannelItemBinding extends RechargeChannelBinding implements ClickActionListener.OnClickCallback {

    @Q_2
    public static final V0.N_2.i_2 sIncludes = null;
    /**
     * Null means every bound view is found by tag, slots 0-2.
     */
    @Q_2
    public static final SparseIntArray sViewsWithIds = null;
    @O_2
    public final FrameLayout rootLayout;
    @O_2
    public final TextView titleText;
    @O_2
    public final TextView subtitleText;
    @Q_2
    public final View.OnClickListener toggleListener;
    public long mDirtyFlags = -1L;

    public RechargeChannelItemBinding(@Q_2 V0.l_2 bindingComponent, @O_2 View root) {
        this(bindingComponent, root, q0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RechargeChannelItemBinding(V0.l_2 bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0, the item's selected LiveData.
        super(bindingComponent, root, 1);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        f1(root);
        toggleListener = new ClickActionListener(this, 1);
        n0();
    }

    @Override
    public boolean l0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void n0() {
        synchronized (this) {
            // 0x8 is the full rebind; 0x1 is selected, 0x2 orderModel, 0x4 channelModel.
            mDirtyFlags = 0x8L;
        }
        Q0();
    }

    @Override
    public boolean s0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChecked((Y_2<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChecked(Y_2<Boolean> checked, int fieldId) {
        // Only whole-value changes mark the selected state dirty.
        if (fieldId == BindingIds.typeNone) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean G1(int variableId, @Q_2 Object variable) {
        boolean variableSet = true;
        if (BindingIds.typeLink == variableId) {
            setOrderModel((RechargeItemBinder.RechargeItem) variable);
        } else if (BindingIds.typeAvatar == variableId) {
            setChannelModel((RechargeItemBinder.ViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderModel(@Q_2 RechargeItemBinder.RechargeItem orderModel) {
        this.orderModel = orderModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        f(BindingIds.typeLink);
        super.Q0();
    }

    @Override
    public void setChannelModel(@Q_2 RechargeItemBinder.ViewHolder channelModel) {
        this.channelModel = channelModel;
        synchronized (this) {
            // channelModel is read only on click, so bit 0x4 triggers no view updates.
            mDirtyFlags |= 0x4L;
        }
        f(BindingIds.typeAvatar);
        super.Q0();
    }

    @Override
    public void u() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedGetValue = false;
        String orderModelPriceText = null;
        String orderModelAmountText = null;
        RechargeItemBinder.RechargeItem orderModel = this.orderModel;
        // 0xb means the full rebind, a new orderModel, or a change to selected.
        if ((dirtyFlags & 0xbL) != 0) {
            // 0xa means texts are read only when the item itself changes or on a full rebind.
            if ((dirtyFlags & 0xaL) != 0) {
                if (orderModel != null) {
                    orderModelPriceText = orderModel.getPriceText();
                    orderModelAmountText = orderModel.getAmountText();
                }
            }
            S_2 orderModelSelected = null;
            if (orderModel != null) {
                orderModelSelected = orderModel.getSelected();
            }
            // Re-registers slot 0 so observation follows the selected LiveData of the current
            // item.
            N1(0, orderModelSelected);
            // A null item or a null value gives false, so the row shows as unselected.
            viewModelCheckedGetValue = V0.N_2.a1(orderModelSelected != null ? (Boolean) orderModelSelected.f() : null);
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
            W0.F_2.A(this.titleText, orderModelAmountText);
            W0.F_2.A(this.subtitleText, orderModelPriceText);
        }
    }

    @Override
    public final void onToggleClick(int sourceId, View callbackArg_0) {
        // Clicks do nothing until a channelModel is set.
        RechargeItemBinder.ViewHolder channelModel = this.channelModel;

        if (channelModel != null) {
            channelModel.onItemClick();
        }
    }

}
