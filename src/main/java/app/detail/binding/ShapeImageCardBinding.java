/*
 * Binds an image card whose data and handler slots come from ActionItemBinding. The item's title
 * is passed to loadImage for the image view. The item's visible LiveData toggles the status
 * container, and clicks on the card container go to the view holder's notifyClick. Bits in
 * mDirtyFlags are 0x1 for the visible LiveData, 0x2 for new item data, 0x4 for a new view holder
 * and 0x8 for a full invalidation. executeBindings copies and clears them under the lock and
 * applies only the steps whose mask matches.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

public class ShapeImageCardBinding extends ActionItemBinding implements app.detail.callback.ClickCallback.Listener {

    /**
     * Both are null because all three views are located through layout tags into slots 0 to 2.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.FrameLayout cardContainer;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageView;
    @NonNull
    public final android.widget.FrameLayout statusContainer;
    @Nullable
    public final app.bindings.BindingCallback clickCallback;
    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll narrows it to
     * 0x8.
     */
    public long mDirtyFlags = -1L;
    public ShapeImageCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ShapeImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the single visible LiveData registered as id 0.
        super(bindingComponent, root, 1);
        this.cardContainer = (android.widget.FrameLayout) bindings[0];
        this.cardContainer.setTag(null);
        this.imageView = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.imageView.setTag(null);
        this.statusContainer = (android.widget.FrameLayout) bindings[2];
        this.statusContainer.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new app.detail.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.itemData carries the item model and BR.viewModel the view holder; any other id
        // returns false.
        if (app.detail.launch.BR.itemData == variableId) {
            setItemData((app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel) variable);
        }
        else if (app.detail.launch.BR.viewModel == variableId) {
            setViewModel((app.imagedetail.ImageDetailItemDelegate.ImageDetailItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.imagedetail.ImageDetailItemDelegate.ImageDetailItemViewHolder viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Uses the local copy so the null check and the call see the same view holder; a click
        // with none set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.notifyClick();
        }
    }

    @Override
    public void setItemData(@Nullable app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel ItemData) {
        this.itemData = ItemData;
        synchronized(this) {
            // Bit 0x2 is in the 0xb and 0xa masks, so new item data reloads the image and
            // recomputes visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.detail.launch.BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.imagedetail.ImageDetailItemDelegate.ImageDetailItemViewHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in no mask, so a new view holder causes no view work; clicks reach it
            // because the handler reads the field each time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.detail.launch.BR.viewModel);
        super.requestRebind();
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
                // Assigns rather than ORs, since 0x8 is in every mask used below.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change of the LiveData (BR._all) counts; it sets 0x1, which recomputes
     * visibility alone.
     */
    public final boolean onChangeCardFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CardFlag, int fieldId) {
        if (fieldId == app.detail.launch.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemData
        app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel itemData = this.itemData;
        // safeUnbox(itemData.visible.getValue())
        boolean itemDataCardGetValue = false;
        // itemData.visible.getValue()
        java.lang.Boolean itemDataCardValue = null;
        // itemData.title
        java.lang.String itemDataTitle = null;
        // itemData != null ? itemData.visible : null
        androidx.lifecycle.LiveData<java.lang.Boolean> itemDataCard = null;

        // Mask 0xb covers the visible LiveData (0x1), new item data (0x2) or a full invalidation
        // (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
                // The title is read only for 0x2 or 0x8, so a change of the visible LiveData alone
                // leaves the image untouched.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (itemData != null) {
                        // read itemData.title
                        itemDataTitle = itemData.getTitle();
                    }
                }
                if (itemData != null) {
                    // read itemData.visible
                    itemDataCard = itemData.getVisible();
                }
                // Moves the observer to the current LiveData; null item data registers null and
                // stops observing.
                updateRegistration(0, itemDataCard);


                // A null item or LiveData value leaves the Boolean null, and safeUnbox turns that
                // into false.
                if (itemDataCard != null) {
                    // read itemData.visible.getValue()
                    itemDataCardValue = itemDataCard.getValue();
                }


                // read safeUnbox(itemData.visible.getValue())
                itemDataCardGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemDataCardValue);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full invalidation; the same callback instance is reused for the
            // binding's whole life.
            app.bindings.ViewBindingAdapterKt.setClickCallback(this.cardContainer, clickCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passes the item's title as the first argument, with fixed values for every other
            // parameter.
            app.bindings.ImageBindingKt.loadImage(this.imageView, itemDataTitle, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: visible true shows the status container; false or null hides it.
            this.statusContainer.setVisibility(util.VisibilityUtils.toVisibility(itemDataCardGetValue));
        }
    }
}
