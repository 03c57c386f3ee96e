/*
 * Binds the offer list layout, which exposes only a RecyclerView and its root FrameLayout and
 * declares no variables or observed LiveData, so executeBindings has nothing to write and only
 * clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.WalletResources;

public class OfferListBindingImpl extends OfferListBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WalletResources.Id.offerList, 1);
    }

    @NonNull
    public final FrameLayout rootLayout;

    public long mDirtyFlags = -1;

    public OfferListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 2 is the view array size: slot 0 is the root and slot 1 the RecyclerView found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public OfferListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData slots, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit; it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
