/*
 * Concrete panel binding whose root is a NestedScrollView; it finds the frame, container, icon and
 * label views by id and hands them to PanelBinding. It binds no variables and observes no fields,
 * so executeBindings has nothing to update. It only clears the dirty flags that the constructor
 * and invalidateAll set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollPanelBinding2 extends PanelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    public long mDirtyFlags;

    @NonNull
    public final NestedScrollView mboundView0;

    static {
        // Maps each view id to its slot in boundViews. Slot 0 is the root, so the ids take slots 1
        // to 4, and mapBindings is told there are 5.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ThemeRes.id.frame, 1);
        sparseIntArray.put(ThemeRes.id.container, 2);
        sparseIntArray.put(ThemeRes.id.icon, 3);
        sparseIntArray.put(ThemeRes.id.label, 4);
    }

    public ScrollPanelBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Every variable id is accepted and its value ignored, since none is bound here.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is what makes hasPendingBindings report false after a pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public ScrollPanelBinding2(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The slots follow PanelBinding's parameter order: 3 is the icon, 4 the label (stored as
        // title), 2 the container and 1 the frame. Zero local fields are observed.
        super(dataBindingComponent, view, 0, (ImageView) boundViews[3], (TextView) boundViews[4], (LinearLayout) boundViews[2], (FrameLayout) boundViews[1]);
        this.mDirtyFlags = -1L;
        NestedScrollView nestedScrollView = (NestedScrollView) boundViews[0];
        this.mboundView0 = nestedScrollView;
        nestedScrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
