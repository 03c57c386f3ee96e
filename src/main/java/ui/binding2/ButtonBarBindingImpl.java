/*
 * Data-binding implementation for the button bar layout. The constructor collects four tagged
 * views through mapBindings, hands them to the base class, clears their tags and calls
 * invalidateAll, which sets dirty bit 0x2 and requests a rebind. executeBindings then only resets
 * the flags, because no expression writes into the views. setVariable routes BR.button to
 * setButton, which only stores the value.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.bindings.BR;

public class ButtonBarBindingImpl extends ButtonBarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts at -1, all bits set, so a pending binding is reported from the moment the object
     * exists; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ButtonBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // With sIncludes and sViewsWithIds both null, the four views are found through their
        // binding tags alone.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    public ButtonBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order in bindings: 3 is the progress bar, 1 the title, 0 the start icon, 2 the end
        // icon; 0 local fields means nothing observable is tracked.
        super(bindingComponent, roots[0], 0
            , (ProgressBar) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[0]
            , (ImageView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Resetting is all there is to do; button is never pushed into any view.
                mDirtyFlags = 0;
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
            // 0x2 is the only bit set here; any nonzero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other ID returns false, telling the caller the variable is not part of this
            // layout; a value for BR.button that is not a CommonButton throws ClassCastException.
            if (BR.button == variableId) {
                setButton((CommonButton) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setButton(@Nullable CommonButton Button) {
        // Stores the reference only, with no dirty bit and no rebind request.
        this.button = Button;
    }
}
