/*
 * Concrete binding for the motion template panel. mapBindings fills four slots: 0 the root
 * ConstraintLayout, 1 frameContainer, 2 the in_see_more FrameLayout passed up as containerLayout,
 * and 3 recyclerView. setModel stores the MotionTemplateFragment and sets bit 0, while
 * executeBindings acts only on the full-rebind bit 1 by attaching the click listener to
 * frameContainer. A click comes back through onItemClick, which asks the current model to close
 * the panel.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import com.pelneren.moss.business.creator.impl.R;
import creator.motion2.MotionTemplateFragment;
import generated.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerPanelImplBinding extends RecyclerPanelBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    // listeners
    @Nullable
    public final BindingCallback clickListener;
    // bit 0: model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.in_see_more, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
    }

    public RecyclerPanelImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public RecyclerPanelImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the RecyclerView is slot 3 and containerLayout is slot 2.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.FrameLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root and frameContainer.
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // The listener must exist before invalidateAll(), since the rebind it asks for attaches it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.model == variableId) {
            // Other ids return false, telling the caller this binding has no such variable.
            variableSet = true;
            this.setModel((MotionTemplateFragment) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MotionTemplateFragment model) {
        this.model = model;
        synchronized (this) {
            // Bit 0 lies outside the 0x2 test in executeBindings, so setting a model changes no
            // view here.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see the model change under BR.model.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Binding has pending changes
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int bindingIndex) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the lock, so a change made during binding is kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind attaches the listener, so it is set once rather than on every model
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setClickListener(this.frameContainer, this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int index, View unused) {
        // Read at click time, so a click while no model is set does nothing.
        MotionTemplateFragment model = this.model;
        if (model != null) {
            model.closePanel();
        }
    }

}
