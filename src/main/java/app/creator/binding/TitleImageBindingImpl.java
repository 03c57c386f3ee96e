/*
 * Concrete binding for the title_image layout whose only work is styling the title text on each
 * full invalidation. The constructor maps three views into slots (0 root, 1 title, 2 icon), clears
 * their tags and calls invalidateAll. invalidateAll sets the single dirty bit and requests a
 * rebind. executeBindings then clears the bits under the lock and applies the text style.
 */
package app.creator.binding;

import app.ui.display.TextStyleKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.creator.impl.CreatorRes;

public class TitleImageBindingImpl extends TitleImageBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The icon view's id is mapped explicitly to slot 2, while the constructor reads slots 1
        // and 0 for the title and the root.
        sparseIntArray.put(CreatorRes.ViewId.icon_view, 2);
    }

    public TitleImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public TitleImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        // Starts at -1, but invalidateAll at the end of the constructor replaces it with 1.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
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
            this.mDirtyFlags = 1L;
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
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is the only flag used, and only invalidateAll sets it.
        if ((j & 1) != 0) {
            TextStyleKt.applyH4BodyLargeMedium(this.titleView, true);
        }
    }
}
