/*
 * Binds an image item: the item model's image URL and description go into the single ImageView,
 * and a click on that view is forwarded to the fragment. Setters record dirty bits under a lock
 * and request a rebind. executeBindings uses those bits to decide what to rewrite, and the click
 * callback reads the fragment at click time. No observable fields are watched, so the view updates
 * only when setItemData or invalidateAll is called.
 */
package app.detail.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.detail.launch.BR;
import app.detail.callback.ClickCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageItemBindingImpl extends ImageItemBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits are 0x1 for item data, 0x2 for the view model and 0x4 for full invalidation. The
     * field starts with all bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final app.bindings.BindingCallback imageClickCallback;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots by tag: slot 0 is the root ConstraintLayout and slot 1 is
        // the ImageView. No views need an id lookup, which is why sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        imageClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItemData((app.imagedetail.ImageDetailItemFragment.ImageDetailViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.imagedetail.ImageDetailItemFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        app.imagedetail.ImageDetailItemFragment.ImageDetailViewModel item = itemData;
        // Mask 0x5 joins item changes with full invalidation. A view model change alone (0x2)
        // rewrites nothing here, because the fragment is only read on click.
        long itemFlags = dirtyFlags & 0x5L;
        java.lang.String itemDescription = null;
        java.lang.String itemImageUrl = null;

        // With a null item, both values stay null.
        if (itemFlags != 0 && item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.description
                    itemDescription = item.getDescription();
        }

        // Null values are still applied, which clears the description and loads a null URL.
        if (itemFlags != 0) {
            ViewBindingAdapterKt.setContentDescription(this.imageView, itemDescription);
            ImageBindingKt.loadImage(this.imageView, itemImageUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0F,
                    false, false, false, null, null, null, false);
        }

        // The click listener depends on no variable, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.imageView, imageClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 is the only callback created, so every click here comes from the image. The
        // fragment is read when the click happens rather than at bind time, so a later
        // setViewModel takes effect without a rebind; a null fragment ignores the click.
        final app.imagedetail.ImageDetailItemFragment viewModel = this.viewModel;
        if(viewModel != null) {
            viewModel.notifyParentFragment();
        }
    }

    @Override
    public void setViewModel(@Nullable app.imagedetail.ImageDetailItemFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setItemData(@Nullable app.imagedetail.ImageDetailItemFragment.ImageDetailViewModel itemData) {
        this.itemData = itemData;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
