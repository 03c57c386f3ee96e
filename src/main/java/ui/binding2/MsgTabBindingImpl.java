/*
 * Data-binding implementation for the msg tab layout. mapBindings fills four slots: slot 0 is the
 * root ConstraintLayout, slot 1 the msgView, and slots 2 and 3 are found by ID through
 * sViewsWithIds. The constructor calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * The next executeBindings applies the text style to msgView once and clears the flags.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.widget.MsgView;
import com.pelneren.moss.common.uikit.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.display.TextStyleKt;

public class MsgTabBindingImpl extends MsgTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tab_label fills slot 2, which becomes titleView, and tab_title fills slot 3, which
        // becomes subtitleView.
        sViewsWithIds.put(R.id.tab_label, 2);
        sViewsWithIds.put(R.id.tab_title, 3);
    }
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public MsgTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MsgTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MsgView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Only the root and msgView get their tags cleared here; the title and subtitle views were
        // located by ID.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // Copying and resetting under the same lock that invalidateAll uses means a bit
                // set during the pass is kept for the next pass, not lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so the style is applied after construction or a full
        // invalidate, not on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.applyH10Label9Medium(this.msgView, true);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable ID as accepted and ignores the value, since there is no field to
        // store it in.
        boolean variableSet = true;
        return variableSet;
    }
}
