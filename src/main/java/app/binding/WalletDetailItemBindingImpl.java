/*
 * Implements the history-item binding: the constructor maps four views from the layout's tags, and
 * executeBindings copies the item's amount, time and title into the three text views and applies
 * text styles. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, then uses them to decide
 * which views to update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.display.TextStyleKt;
import app.wallet.recharge.RechargeHistoryBinder;
import wallet.impl.ViewTypes;

public class WalletDetailItemBindingImpl extends WalletDetailItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views looked up by id, so every mapped view comes from a
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public WalletDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: index 0 is the root ConstraintLayout and indexes 1 to 3
        // are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public WalletDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. The slot order gives nameText bindings[3],
        // subtitleText bindings[2] and valueText bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also called by the constructor, replacing the all-ones starting value. Sets only
                // bit 0x2, which executeBindings treats as a full refresh because it matches both
                // the 0x3 text mask and the 0x2 style mask.
                mDirtyFlags = 0x2L;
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
            setItem((RechargeHistoryBinder.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RechargeHistoryBinder.Item Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; OR-ing keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies then zeroes the flags inside the lock, so a setItem that arrives during this pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemAmount = null;
        java.lang.String ItemTitle = null;
        java.lang.String ItemTime = null;
        RechargeHistoryBinder.Item ItemVar = item;

        // Example: after setItem alone the flags are 0x1; 0x1 & 0x3 is nonzero so the text is
        // refreshed, while 0x1 & 0x2 is zero so styles are not reapplied. A null item leaves all
        // three strings null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (ItemVar != null) {
                // read Item.amount
                ItemAmount = ItemVar.getAmount();
                // read Item.title
                ItemTitle = ItemVar.getTitle();
                // read Item.time
                ItemTime = ItemVar.getTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ItemAmount);
            TextViewBindingAdapter.setText(this.subtitleText, ItemTime);
            TextViewBindingAdapter.setText(this.valueText, ItemTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleKt.applyH4BodyLargeMedium(this.nameText, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.subtitleText, true);
            TextStyleKt.applyH5BodyMediumMedium(this.valueText, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
