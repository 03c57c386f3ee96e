/*
 * Binds the not-supported card layout: it maps the inflated tree into a six-slot array, attaches a
 * click callback to the card view, and forwards clicks to the view model's openAppStore. All
 * pending work lives in mDirtyFlags, where bit 0x1 marks a new view model and bit 0x2 marks a full
 * invalidation. executeBindings reads and clears those flags under the instance lock. Only the
 * full-invalidation bit leads to any view work, because the click handler reads the current view
 * model at click time instead of caching it.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

public class CardBindingImpl extends CardBinding implements app.detail.callback.ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 come from tagged views in the layout; these four ids go to slots 2 through
        // 5, which the constructor casts to the two image views, the frame layout and the text
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.u1, 2);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.h8, 3);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.b8, 4);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.Ea, 5);
    }
    @Nullable
    public final app.bindings.BindingCallback clickCallback;
    @NonNull
    public final android.widget.FrameLayout rootContainer;
    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public CardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tag that marked this view in the layout, so the view's tag holds no
        // binding marker after mapping.
        this.cardView.setTag(null);
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new app.detail.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel, so the caller can tell the variable is
        // not declared by this layout.
        if (app.detail.launch.BR.viewModel == variableId) {
            setCardViewModel((app.detail.DetailItemNotSupportFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cardViewModel
        app.detail.DetailItemNotSupportFragment cardViewModel = mCardViewModel;
        // cardViewModel != null
        boolean cardViewModelJavaLangObjectNull = false;



        // Works on the local copy, so a concurrent setCardViewModel cannot swap the field between
        // the null check and the call; a click with no view model does nothing.
        cardViewModelJavaLangObjectNull = (cardViewModel) != (null);
        if (cardViewModelJavaLangObjectNull) {




            cardViewModel.openAppStore();
        }
    }

    @Override
    public void setCardViewModel(@Nullable app.detail.DetailItemNotSupportFragment CardViewModel) {
        this.mCardViewModel = CardViewModel;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new view model causes no view
            // update; clicks still reach it because the handler reads mCardViewModel each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.detail.launch.BR.viewModel);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 alone drives the only binding step, so any
                // earlier bits would add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is registered, so there is no observed field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs on the first pass after construction and on any later invalidateAll, so the
            // card view keeps the same callback instance.
            app.bindings.ViewBindingAdapterKt.setClickCallback(this.cardView, clickCallback);
        }
    }
}
