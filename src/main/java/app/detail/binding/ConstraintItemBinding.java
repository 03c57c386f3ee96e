/*
 * Concrete binding for the ImageTitleBinding layout that adds the root and a second label and
 * observes no data. It has no variables or observed fields, so its single dirty bit is set only by
 * invalidateAll, and a binding pass does nothing but apply the text styles to the label and the
 * title. The icon view is found by its id rather than by a binding tag.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.display.TextStyleKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConstraintItemBinding extends ImageTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps icon_view to slot 3 of the array that mapBindings fills, which is why the
        // constructor reads the ImageView from bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.icon_view, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelView;

    // Bit set of bindings that still have to be applied.
    public long mDirtyFlags = -1L;

    public ConstraintItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(
            bindingComponent,
            view,
            mapBindings(
                bindingComponent,
                view,
                4,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    public ConstraintItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observed fields; slots 3 and 2 become the base class's iconView
        // and titleView.
        super(
            bindingComponent,
            view,
            0, (ImageView) bindings[3]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the views mapped by tag have their tags cleared; iconView came through
        // sViewsWithIds and is left alone.
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The one bit this binding has; invalidateAll is the only place that sets it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Because only invalidateAll sets this bit, the styles are applied on the pass after
        // construction and again only after another invalidateAll call.
        if ((dirtyFlags & 1) != 0) {
            TextStyleKt.applyH7BodyXSmallRegular(labelView, true);
            TextStyleKt.applyH7BodyXSmallMedium(titleView, true);
        }
    }
}
