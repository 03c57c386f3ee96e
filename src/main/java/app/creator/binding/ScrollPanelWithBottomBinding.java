/*
 * Concrete binding for the create-video layout, wrapping an included creator_bottom_panel_layout
 * binding. mapBindings fills four slots: 0 the root FrameLayout, 1 the ConstraintLayout holding
 * the include, 2 the included binding and 3 the scroll_view NestedScrollView. It writes to no view
 * of its own. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each pass
 * through to the included binding, so callers can treat the pair as one.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.pelneren.moss.business.creator.impl.R;
import generated.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollPanelWithBottomBinding extends ScrollPanelBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // bit 0: included panel changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1, the ConstraintLayout, contains one include whose binding is stored in slot 2.
        includes.setIncludes(1,
                new String[]{"creator_bottom_panel_layout"},
                new int[]{2},
                new int[]{R.layout.creator_bottom_panel_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 3);
    }

    public ScrollPanelWithBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the IncludedLayouts size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public ScrollPanelWithBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the included binding, and
        // onFieldChange routes that slot to onInnerChange.
        super(bindingComponent, root, 1,
                (ListItemBindingBase) bindings[2], (android.widget.FrameLayout) bindings[0], (androidx.core.widget.NestedScrollView) bindings[3]
        );
        // Registers this binding as the containing binding of the included one.
        setContainedBinding(this.innerPanel);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner fragment) {
        super.setLifecycleOwner(fragment);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // lifecycle.
        this.innerPanel.setLifecycleOwner(fragment);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Binding has pending changes
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.innerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int bindingIndex) {
        boolean result = false;

        switch (index) {
            case 0: {
                result = onInnerChange((ListItemBindingBase) variable, bindingIndex);
                break;
            }
            default: {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending updates as part of this pass.
        ViewDataBinding.executeBindingsOn(this.innerPanel);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding before scheduling this one, so the next pass updates
        // both.
        this.innerPanel.invalidateAll();
        requestRebind();
    }

    public final boolean onInnerChange(ListItemBindingBase it, int bindingIndex) {
        // Only whole-object changes mark bit 0; returning true asks the framework for a rebind.
        if (bindingIndex == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
