/*
 * Attaches the adapter of the current DebugDialog to the list. setListItem stores the dialog, sets
 * dirty bit 1 under the instance lock, notifies observers and requests a rebind. executeBindings
 * takes and clears the bits under that lock and, if the dialog changed or the binding was fully
 * invalidated, sets the RecyclerView's adapter.
 */
package ui.card;

import app.bindings.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.debug.DebugDialog;
import com.drakeet.multitype.MultiTypeAdapter;

public class RecyclerListBindingImpl extends RecyclerListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 1 marks a new dialog and bit 2 a full invalidation. The constructor's -1 is replaced by
     * 2 in invalidateAll.
     */
    public long mDirtyFlags;

    public RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots are used: 0 is the root LinearLayout and 1 the RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setListItem((DebugDialog) obj);
        return true;
    }

    @Override
    public void setListItem(@Nullable DebugDialog debugDialog) {
        this.mListItem = debugDialog;
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        MultiTypeAdapter adapter;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DebugDialog listItem = this.mListItem;
        // Mask 3 matches either bit. For example, right after construction j is 2, so the adapter
        // is set once even when no dialog has been given.
        if ((j & 3) != 0) {
            // A null dialog yields a null adapter, which clears any adapter set for an earlier
            // dialog.
            adapter = listItem != null ? listItem.getAdapter() : null;
        } else {
            adapter = null;
        }
        if ((j & 3) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
