/*
 * Binds the status layout that holds two included child layouts and switches between them. The
 * TipData's visible LiveData decides which child root is shown, and both the TipData and the
 * TipViewModel are forwarded into both children. Bits in mDirtyFlags record what changed: 0x1 and
 * 0x4 are the child bindings, 0x2 the visible LiveData, 0x8 the TipData, 0x10 the TipViewModel,
 * and 0x20 a full invalidation. executeBindings copies and clears these under the lock and applies
 * only the steps whose mask matches. It then flushes both children in the same pass.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

public class GeneratingCardsBindingImpl extends GeneratingCardsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in total; index 0 is the root, which contains the two included layouts
        // placed in slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"detail_generating_card", "detail_generating_error_card"},
            new int[] {1, 2},
            new int[] {com.pelneren.moss.business.detail.impl.R.layout.detail_generating_card, com.pelneren.moss.business.detail.impl.R.layout.detail_generating_error_card});
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout rootContainer;
    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll replaces it
     * with 0x20.
     */
    public long mDirtyFlags = -1L;
    public GeneratingCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public GeneratingCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches ids 0 to 2 in onFieldChange; slot 2 becomes cardStateView
        // and slot 1 becomes cardDataView.
        super(bindingComponent, root, 3
            , (app.detail.binding.DetailPanelBinding) bindings[2]
            , (app.detail.binding.DetailTipBinding) bindings[1]
            );
        // Links each child to this binding so that a rebind requested by a child is handled
        // through this parent.
        this.setContainedBinding(this.cardStateView);
        this.setContainedBinding(this.cardDataView);
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.itemData carries the TipData and BR.viewModel carries the TipViewModel; any other id
        // returns false.
        if (app.detail.launch.BR.itemData == variableId) {
            setCardState((app.detail.TipViewModel.TipData) variable);
        }
        else if (app.detail.launch.BR.viewModel == variableId) {
            setCardData((app.detail.TipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardState(@Nullable app.detail.TipViewModel.TipData CardState) {
        this.mCardState = CardState;
        synchronized(this) {
            // Bit 0x8 is in both the 0x2a mask for visibility and the 0x28 mask for passing the
            // state to the children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.detail.launch.BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setCardData(@Nullable app.detail.TipViewModel CardData) {
        this.mCardData = CardData;
        synchronized(this) {
            // Bit 0x10 is matched only by the 0x30 mask, so a new TipViewModel reaches the
            // children without recomputing visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(app.detail.launch.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both children so LiveData inside them is observed with this
        // binding's lifecycle.
        cardDataView.setLifecycleOwner(lifecycleOwner);
        cardStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while either child is, even when this binding's own flags are clear.
        if (cardDataView.hasPendingBindings()) {
            return true;
        }
        if (cardStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so one assignment forces every
                // step; the children are invalidated too so they redraw fully.
                mDirtyFlags = 0x20L;
        }
        cardDataView.invalidateAll();
        cardStateView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to dirty bits: 0 sets 0x1, 1 (the visible LiveData) sets 0x2, and 2
        // sets 0x4; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCardStateFlag((app.detail.binding.DetailPanelBinding) object, fieldId);
            case 1 :
                return onChangeVisibleFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCardDataFlag((app.detail.binding.DetailTipBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCardStateFlag(app.detail.binding.DetailPanelBinding CardStateFlag, int fieldId) {
        if (fieldId == app.detail.launch.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardDataFlag(app.detail.binding.DetailTipBinding CardDataFlag, int fieldId) {
        if (fieldId == app.detail.launch.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibleFlag(androidx.lifecycle.LiveData<java.lang.Boolean> VisibleFlag, int fieldId) {
        if (fieldId == app.detail.launch.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // cardState
        app.detail.TipViewModel.TipData cardState = mCardState;
        // cardData
        app.detail.TipViewModel cardData = mCardData;
        // cardState.visible
        androidx.lifecycle.LiveData<java.lang.Boolean> visibleFlag = null;
        // cardState.visible.getValue()
        java.lang.Boolean visibleValue = null;
        // safeUnbox(cardState.visible.getValue()) ? View.VISIBLE:View.GONE
        int visibleGetValueViewVISIBLEViewGONE = 0;
        // !safeUnbox(cardState.visible.getValue()) ? View.VISIBLE:View.GONE
        int notVisibleGetValueViewVISIBLEViewGONE = 0;

        // Mask 0x2a covers a change of the visible LiveData (0x2), a new TipData (0x8) or a full
        // invalidation (0x20).
        if ((dirtyFlags & 0x2aL) != 0) {

                if (cardState != null) {
                    // read cardState.visible
                    visibleFlag = cardState.getVisible();
                }
                // Re-registers slot 1 on the current LiveData, which drops any previous one; with
                // a null TipData it registers null and stops observing.
                updateRegistration(1, visibleFlag);


                if (visibleFlag != null) {
                    // read cardState.visible.getValue()
                    visibleValue = visibleFlag.getValue();
                }


                // read safeUnbox(cardState.visible.getValue())
                boolean cardStateVisibleGetValue = false;
                // safeUnbox maps a null Boolean to false, so a missing TipData or an unset
                // LiveData shows cardDataView and hides cardStateView.
                cardStateVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(visibleValue);
            if((dirtyFlags & 0x2aL) != 0) {
                if(cardStateVisibleGetValue) {
                        // These higher bits only record on the local copy which branch was taken;
                        // mDirtyFlags was already cleared above.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !safeUnbox(cardState.visible.getValue())
                boolean cardStateVisibleGetValueNotCardStateVisibleGetValue = false;
                cardStateVisibleGetValueNotCardStateVisibleGetValue = !cardStateVisibleGetValue;
            if((dirtyFlags & 0x2aL) != 0) {
                if(cardStateVisibleGetValueNotCardStateVisibleGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(cardState.visible.getValue()) ? View.VISIBLE:View.GONE
                visibleGetValueViewVISIBLEViewGONE = ((cardStateVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read !safeUnbox(cardState.visible.getValue()) ? View.VISIBLE:View.GONE
                notVisibleGetValueViewVISIBLEViewGONE = ((cardStateVisibleGetValueNotCardStateVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {

            // The two roots always get opposite values; for example, visible true gives
            // cardStateView VISIBLE and cardDataView GONE.
            this.cardStateView.getRoot().setVisibility(visibleGetValueViewVISIBLEViewGONE);
            this.cardDataView.getRoot().setVisibility(notVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Both children receive the same TipData whenever it changes or everything is
            // invalidated.
            this.cardStateView.setItemState(cardState);
            this.cardDataView.setItemData(cardState);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.cardStateView.setViewModel(cardData);
            this.cardDataView.setViewModel(cardData);
        }
        // Flushes each child right after its variables are set, so both children show the new
        // values in this same pass.
        executeBindingsOn(cardDataView);
        executeBindingsOn(cardStateView);
    }
}
