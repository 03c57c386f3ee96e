/*
 * Binds a layout whose root is a ConstraintLayout and whose text view comes from TextOnlyBinding,
 * with no variables and no observed fields; its one job is to set the text's font weight to 500.
 * Construction maps two views and marks everything dirty, so the next executeBindings applies the
 * weight once. After that it runs again only when invalidateAll is called.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.uikit.UiKitTextWeight;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConstraintTextBinding extends TextOnlyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    public ConstraintTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Any variable id is accepted and its value ignored, since nothing here is bound to a
        // variable.
        return true;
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
            // Bit 1 is the only dirty flag; it drives the font weight in executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a concurrent invalidateAll is either
            // seen in this pass or left for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            UiKitTextWeight.setFontWeight(this.text, 500);
        }
    }

    public ConstraintTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // boundViews index 1 is the text view and index 0 the root; the zero is the number of
        // observed local fields.
        super(dataBindingComponent, view, 0, (TextView) boundViews[1]);
        this.mDirtyFlags = -1L;
        this.text.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // The -1 set above is overwritten here with 1, so only the font-weight bit is pending.
        invalidateAll();
    }
}
