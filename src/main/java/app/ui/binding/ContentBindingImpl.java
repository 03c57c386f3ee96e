/*
 * Data binding for the content layout. The constructor maps the inflated views into an eight-slot
 * array, passes them to the base class by slot index, and then marks the binding dirty.
 * executeBindings takes and clears the dirty bits under the lock, and applies font weight 500 to
 * the title only while bit 0x1 is set. No variables are accepted and no fields are observed, so
 * invalidateAll is what sets that bit after construction.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelneren.moss.common.uikit.UiKitTextWeight;
import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentBindingImpl extends ContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        // Keys are view ids and values are slots in the bindings array. Slots 0 and 1 are not
        // listed; the constructor clears the tags of those two views after mapping.
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.spacer, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.subtitle_view, 6);
        sViewsWithIds.put(R.id.list_view, 7);
    }

    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // A count of 8 sizes the array for slots 0 to 7, which covers every index read in the
            // next constructor.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast index must match the slot
        // registered for that view: divider 2, root_layout 3, spacer 4, container 5, subtitle 6,
        // list 7, title 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the tags on mapped views that have no id, once they are found.
        this.titleView.setTag(null);
        // Slot 0 is the outermost root, a different view from rootLayout in slot 3.
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
            // Invalidate all binding flags.
            invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one synchronized step means an invalidateAll arriving after
            // this point sets the bit again, so that invalidation is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // For example, after construction the flags are 0x1, so the first pass applies weight 500;
        // a later pass with flags 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            UiKitTextWeight.setFontWeight(this.titleView, 500);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id and ignores the value.
        return true;
    }

    /**
     * @return true if any binding flag is still dirty; false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the bit rather than ORing it in, because 0x1 is the only bit this binding
            // uses.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return always false, this binding observes no fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
