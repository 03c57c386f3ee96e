/*
 * Concrete binding for the setting panel layout. mapBindings fills a two-slot array: slot 0 is the
 * tagged root ConstraintLayout and slot 1 is the view with id recycler_header, which is handed to
 * the base as its RecyclerView. invalidateAll sets bit 1 and requests a rebind, then
 * executeBindings clears the flags. No view is written and setModel only stores the model.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.pelneren.moss.business.creator.impl.R;
import creator.setting.SettingTabFragment;
import generated.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConstraintListImplBinding extends ConstraintListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.recycler_header, 1);
    }

    public ConstraintListImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public ConstraintListImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding registers no observables.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the tag that mapBindings used to locate the root view.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.model == variableId) {
            variableSet = true;
            this.setModel((SettingTabFragment) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SettingTabFragment model) {
        this.model = model;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
