/*
 * Concrete binding whose only binding work is to apply a text style to titleText after each full
 * invalidation. The constructor collects six views into an array and passes them to the superclass
 * constructor in a fixed slot order. It then clears their binding tags and calls invalidateAll,
 * which sets the single dirty bit and schedules a rebind. executeBindings consumes that bit under
 * the same lock that invalidateAll uses.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import app.ui.display.TextStyleKt;

public class CardButtonBinding extends ButtonBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the views listed here to their slots, 2 to 5, in the array filled by
     * mapBindings. Slots 0 and 1 hold the frame and titleText, whose binding tags the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title style still has to be applied. The constructor seeds the field with
     * -1, and invalidateAll then overwrites it with 1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_panel, 2);
        sparseIntArray.put(R.id.icon, 3);
        sparseIntArray.put(R.id.spinner, 4);
        sparseIntArray.put(R.id.bar, 5);
    }

    public CardButtonBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, so the id is ignored and true is returned for every id.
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
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked block. An invalidateAll that lands during
        // the pass then sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets this bit, so a rebind requested without it applies nothing.
        if ((dirtyFlags & 1) != 0) {
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
        }
    }

    public CardButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CommonButton) objArr[5], (ImageView) objArr[3], (TextView) objArr[1], (TextView) objArr[4], (LinearLayout) objArr[2], (FrameLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.frame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
