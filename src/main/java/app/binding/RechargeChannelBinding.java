package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;
import l.O_2;
import l.Q_2;

/**
 * Base binding for recharge_channel items, holding the item model and its row holder.
 */
public abstract class RechargeChannelBinding extends V0.N_2 {

    @V0.c_2
    public RechargeItemBinder.ViewHolder channelModel;
    @V0.c_2
    public RechargeItemBinder.RechargeItem orderModel;

    /**
     * No views are passed because the subclass finds them from the bindings array.
     */
    public RechargeChannelBinding(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
    
    public abstract void setOrderModel(@Q_2 RechargeItemBinder.RechargeItem orderModel);

    @Q_2
    public RechargeItemBinder.RechargeItem getOrderModel() {
        return orderModel;
    }
    
    public abstract void setChannelModel(@Q_2 RechargeItemBinder.ViewHolder channelModel);

    @Q_2
    public RechargeItemBinder.ViewHolder getChannelModel() {
        return channelModel;
    }

    /**
     * Uses the default binding component.
     */
    @O_2
    public static RechargeChannelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, V0.m_2.i());
    }

    @O_2
    public static RechargeChannelBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, V0.m_2.i());
    }

    @Deprecated
    @O_2
    public static RechargeChannelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        // Inflates R.layout.recharge_channel; the cast relies on the generated subclass.
        return (RechargeChannelBinding) V0.N_2.m0(inflater, R.layout.recharge_channel, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static RechargeChannelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (RechargeChannelBinding) V0.N_2.m0(inflater, R.layout.recharge_channel, null, false, component);
    }

    public static RechargeChannelBinding bind(@O_2 View view) {
        return bind(view, V0.m_2.i());
    }

    @Deprecated
    public static RechargeChannelBinding bind(@O_2 View view, @Q_2 Object component) {
        // The view must come from recharge_channel.
        return (RechargeChannelBinding) V0.N_2.q(component, view, R.layout.recharge_channel);
    }
}
