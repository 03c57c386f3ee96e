/*
 * Binds a DebugItem and its view holder to the card_info layout. setItem and setClickHandler store
 * their value, set a dirty bit under the instance lock, notify observers and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views those bits concern. A
 * click on the inner ConstraintLayout goes through ClickListenerImpl to onClick, which calls
 * runAction on whichever handler is current at that moment.
 */
package ui.card;

import app.bindings.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.callback.ClickListenerImpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.debug.DebugListAdapter;

public class CardInfoBindingImpl extends CardInfoBinding implements ClickListenerImpl.OnClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout mboundView1;
    @Nullable
    public final View.OnClickListener mCallback1;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 1 marks a new item, bit 2 a new click handler and bit 4 a full invalidation. The
     * constructor's -1 is replaced by 4 in invalidateAll.
     */
    public long mDirtyFlags;

    public CardInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots are used: 0 is the root LinearLayout, 1 the inner ConstraintLayout, and 2 and
        // 3 the two text views. No ids need explicit mapping, so sViewsWithIds is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public CardInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // BR.viewModel carries the click handler, not the item.
        if (BR.item == i) {
            setItem((DebugListAdapter.DebugItem) obj);
        } else if (BR.viewModel != i) {
            return false;
        } else {
            setClickHandler((DebugListAdapter.DebugItemViewHolder) obj);
        }
        return true;
    }

    /**
     * The callback id is ignored because only one callback exists; with no handler set, the click
     * does nothing.
     */
    @Override // ui.callback.ClickListenerImpl.OnClickListener
    public final void onClick(int i, View view) {
        DebugListAdapter.DebugItemViewHolder debugItemViewHolder = this.mClickHandler;
        if (debugItemViewHolder != null) {
            debugItemViewHolder.runAction();
        }
    }

    @Override
    public void setItem(@Nullable DebugListAdapter.DebugItem debugItem) {
        this.mItem = debugItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable DebugListAdapter.DebugItemViewHolder debugItemViewHolder) {
        this.mClickHandler = debugItemViewHolder;
        synchronized (this) {
            // Bit 2 is never tested in executeBindings, because onClick reads mClickHandler at tap
            // time and nothing on screen has to change.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        int i;
        long j;
        String str;
        String str2 = null;
        boolean hasMessage;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DebugListAdapter.DebugItem item = this.mItem;
        // Mask 5 covers a new item (bit 1) or a full invalidation (bit 4); the text is refreshed
        // in either case.
        long itemDirty = j & 5;
        if (itemDirty != 0) {
            if (item != null) {
                str2 = item.getMessage();
                str = item.getTitle();
            } else {
                str = null;
            }
            hasMessage = str2 != null;
            if (itemDirty != 0) {
                j |= hasMessage ? 16L : 8L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a null message hides the title view. A null
            // item also counts as having no message, which hides the title view and clears both
            // texts.
            i = hasMessage ? 0 : 8;
        } else {
            // With no item change, i stays 0 but is never used, because the text block below is
            // skipped.
            str = null;
            i = 0;
        }
        if ((5 & j) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str2);
            this.titleView.setVisibility(i);
            TextViewBindingAdapter.setText(this.subtitleView, str);
        }
        // The listener is attached only on a full invalidation, since the callback object never
        // changes after construction.
        if ((j & 4) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
    }
}
