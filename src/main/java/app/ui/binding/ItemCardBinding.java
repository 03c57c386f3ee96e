/*
 * Binds the empty state of an ItemViewModel onto the inherited icon, panel, subtitle and caption
 * views of the item_header layout. setViewModel sets bit 1 and invalidateAll sets bit 2, and
 * either one schedules a rebind. executeBindings reads the model's EmptyState and applies its
 * icon, texts and visibilities. On a full invalidation it also attaches a click callback to panel,
 * and that callback calls back into onItemClick and the model's onButtonClick.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.common.util.R;

import app.ui.click.ItemClickListener;
import app.ui.item.ItemViewModel;
import app.paging.EmptyState;
import util.VisibilityUtils;
import app.util.BR;

public class ItemCardBinding extends ItemHeaderBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the guideline id is mapped, to slot 5. The other five slots come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created with source id 1 and set on panel during the bit-2 pass. onItemClick ignores the id.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 5);
    }

    public ItemCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // under that id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // app.ui.click.ItemClickListener.ItemClickCallback
    public final void onItemClick(int sourceId, View view) {
        // Every source id leads to onButtonClick. While the model is null, a click does nothing.
        ItemViewModel itemViewModel = this.mViewModel;
        if (itemViewModel != null) {
            itemViewModel.onButtonClick();
        }
    }

    @Override // app.ui.binding.ItemHeaderBinding
    public void setViewModel(@Nullable ItemViewModel itemViewModel) {
        // The field is written before the bit is set, so the scheduled pass reads the new model.
        // notifyPropertyChanged informs listeners of the viewModel property.
        this.mViewModel = itemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            // This replaces any pending bits. Bit 2 alone still makes the next pass apply all
            // values and set the click listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String desc;
        String title;
        Drawable drawable = null;
        boolean showButton = false;
        boolean hasDesc;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemViewModel itemViewModel = this.mViewModel;
        // Bit 1: view model changed; bit 2: first binding pass.
        if ((dirtyFlags & 3) != 0) {
            // Both a null model and a null empty state leave the icon, title and description null
            // and showButton false.
            EmptyState emptyState = itemViewModel != null ? itemViewModel.getEmptyState() : null;
            if (emptyState != null) {
                drawable = emptyState.getIcon();
                showButton = emptyState.isShowButton();
                title = emptyState.getTitle();
                desc = emptyState.getDesc();
            } else {
                desc = null;
                drawable = null;
                title = null;
            }
            // TextUtils.isEmpty is true for both null and "". For example, desc "" gives hasDesc
            // false, while the subtitle text is still set to "".
            hasDesc = !TextUtils.isEmpty(desc);
        } else {
            hasDesc = false;
            desc = null;
            title = null;
        }
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            // The panel's visibility follows showButton, and the subtitle's visibility follows
            // hasDesc. Both go through VisibilityUtils.toVisibility.
            this.panel.setVisibility(VisibilityUtils.toVisibility(showButton));
            TextViewBindingAdapter.setText(this.subtitle, desc);
            this.subtitle.setVisibility(VisibilityUtils.toVisibility(hasDesc));
            // The empty state's title goes to caption, not to the inherited title field.
            TextViewBindingAdapter.setText(this.caption, title);
        }
        // Only invalidateAll sets bit 2, so the listener is set once per full invalidation rather
        // than on every model change.
        if ((dirtyFlags & 2) != 0) {
            this.panel.setOnClickListener(this.mCallback1);
        }
    }

    public ItemCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slot order decides which view each field receives: slot 1 goes to icon, 4 to panel,
        // 5 to title, 3 to subtitle and 2 to caption, and slot 0 is root.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (FrameLayout) objArr[4], (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.panel.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // mCallback1 is final and must exist before the first bit-2 pass attaches it, so it is
        // created before invalidateAll.
        this.mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
