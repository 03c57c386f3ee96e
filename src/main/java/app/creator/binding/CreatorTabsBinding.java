/*
 * Concrete binding built on RecyclerBindingBase for a panel with a RecyclerView, a TextView and a
 * see-more FrameLayout, driven by a MotionFreeFragment item. mapBindings fills five slots: 0 the
 * root ConstraintLayout, 1 the TextView the base exposes as emptyText, 2 frameContainer, 3
 * in_see_more and 4 recyclerView. The item is stored through setItem or through setVariable with
 * BR.model, but views change only on a full rebind. That rebind attaches the close click to
 * frameContainer and styles the text, and a click reaches onItemClick, which closes the panel
 * through the current item.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import ui.listener.ClickListener;
import com.pelneren.moss.business.creator.impl.R;
import creator.motion2.MotionFreeFragment;
import generated.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreatorTabsBinding extends RecyclerBindingBase implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    // listeners
    @Nullable
    public final BindingCallback clickListener;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.in_see_more, 3);
        viewsWithIds.put(R.id.recyclerView, 4);
    }

    public CreatorTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public CreatorTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Arguments follow the base constructor's order: RecyclerView from slot
        // 4, TextView from slot 1, FrameLayout from slot 3.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4], (TextView) bindings[1], (FrameLayout) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root, frameContainer and the text view.
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // The variable id is BR.model even though the value goes to setItem, so callers bind it
        // under that name.
        if (BR.model == variableId) {
            variableSet = true;
            this.setItem((MotionFreeFragment) variable);
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MotionFreeFragment item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0 is set here, but executeBindings acts only on bit 1, so a new item by itself
            // updates no view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under BR.model, matching the id setVariable
        // accepts.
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

        // Set only by invalidateAll(), so listener and style are applied once, not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setClickListener(this.frameContainer, this.clickListener);
            TextStyleKt.applyH7BodyXSmallRegular(this.emptyText, true);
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
        // The item is read at click time; with none set, the click is ignored.
        MotionFreeFragment item = this.mItem;
        if (item != null) {
            item.closePanel();
        }
    }

}
