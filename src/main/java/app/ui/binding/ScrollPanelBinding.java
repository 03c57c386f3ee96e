/*
 * Concrete binding for the button_panel layout whose only binding work is to apply a text style to
 * title after each full invalidation. The constructor collects seven views into an array and hands
 * six of them to ButtonPanelBinding in a fixed slot order. It keeps the NestedScrollView root
 * itself, clears the binding tags and calls invalidateAll. invalidateAll sets the single dirty bit
 * and schedules a rebind, and executeBindings consumes that bit under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import app.ui.display.TextStyleKt;

public class ScrollPanelBinding extends ButtonPanelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of untagged views to slots 2 to 6 of the array filled by mapBindings. Slots 0
     * and 1 come from binding tags, and those views are the scrollView and title, whose tags the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Bit 1 means the title style is pending. The constructor seeds the field with -1, and
     * invalidateAll overwrites it with 1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.button_scroll, 2);
        sparseIntArray.put(R.id.content_panel, 3);
        sparseIntArray.put(R.id.info_panel, 4);
        sparseIntArray.put(R.id.subtitle, 5);
        sparseIntArray.put(R.id.action_button, 6);
    }

    public ScrollPanelBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, so every id is reported as handled.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked block keeps an invalidateAll that arrives
        // during the pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets this bit, so a rebind requested without it changes nothing.
        if ((dirtyFlags & 1) != 0) {
            TextStyleKt.applyH4BodyLargeRegular(this.title, true);
        }
    }

    public ScrollPanelBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slot numbers decide which view each field receives: slot 4 goes to icon, 6 to
        // actionButton, 1 to title, 5 to subtitle, 3 to infoPanel and 2 to container. Changing the
        // id table above without updating these indices would cast or assign the wrong view.
        super(dataBindingComponent, view, 0, (ImageView) objArr[4], (CommonButton) objArr[6], (TextView) objArr[1], (TextView) objArr[5], (LinearLayout) objArr[3], (FrameLayout) objArr[2]);
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[0];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        setRootTag(view);
        // The -1 set above is replaced with 1 here, so the title style is applied in the first
        // scheduled pass.
        invalidateAll();
    }
}
