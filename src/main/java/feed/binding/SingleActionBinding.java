/*
 * Makes a single LinearLayout root clickable for an ItemViewHolder. The first executeBindings pass
 * attaches one click listener to the root, and each click calls onClick on whatever itemModel is
 * set at that moment. Setting the item only stores it and marks bit 0x1. No branch of
 * executeBindings tests that bit, so swapping items needs no view work.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindings.BindingCallback;
import app.feed.BR;
import app.feed2.ItemClickAdapter;
import ui.listener.ClickListener;

public class SingleActionBinding extends ItemActionBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts sStaticIncludes = null;
    @Nullable
    public static final SparseIntArray sStaticViewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final BindingCallback callback;
    /**
     * Bit 0x1 marks a new itemModel and 0x2 a full invalidate; the constructor's invalidateAll
     * replaces the -1 start value with 0x2.
     */
    public long dirtyFlags;

    public SingleActionBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root is the only mapped view, hence an array size of 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sStaticIncludes, sStaticViewsWithIds));
    }

    public SingleActionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);

        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((String) null);
        setRootTag(root);
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            this.setItemModel((ItemClickAdapter.ItemViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ItemClickAdapter.ItemViewHolder vh) {
        this.itemModel = vh;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
                // A null itemModel, as before any is set, makes the click do nothing.
                ItemClickAdapter.ItemViewHolder model = itemModel;
                if (model != null) {
                    model.onClick();
                }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so bits set during this pass are
            // kept for the next.
            this.dirtyFlags = 0;
        }
        // Only a full invalidate attaches the callback, so it is set once per invalidate and not
        // on each item change.
        if ((dirtyFlags & 0x2L) != 0) {
            app.bindings.ViewBindingAdapterKt.setBindingCallback(this.rootLayout, callback);
        }
    }
}
