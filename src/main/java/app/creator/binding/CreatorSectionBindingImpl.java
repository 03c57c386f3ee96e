/*
 * Wires the crop layout's views to a CropImageFragment: two views get click callbacks that call
 * the fragment's cancelCrop or triggerCrop once a fragment is set, and two text views get fixed
 * styles. The constructor builds both ClickListener objects, with ids 1 and 2, before
 * invalidateAll, so the first executeBindings, run on dirty bit 2, can attach them. setItem only
 * records the fragment and sets bit 1, which executeBindings ignores, because onItemClick reads
 * mItem at the moment of each click.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import app.image.select.CropImageFragment;
import generated.BR;
import app.ui.display.TextStyleKt;

public class CreatorSectionBindingImpl extends CreatorSectionBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 6 are found by id. Slot 0 is the root, and slots 1 to 3 are the views that
        // carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear, 4);
        sViewsWithIds.put(R.id.section_image, 5);
        sViewsWithIds.put(R.id.crop_container, 6);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    public final TextView mboundView3;

    /**
     * Built once in the constructor and attached to the divider view on each full refresh. Its
     * number 1 selects the cancelCrop case in onItemClick.
     */
    @Nullable
    public final BindingCallback mCallback3;

    /**
     * Attached to mboundView3; its number 2 selects the triggerCrop case.
     */
    @Nullable
    public final BindingCallback mCallback4;

    public long mDirtyFlags = -1L;

    public CreatorSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    public CreatorSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that they exist when executeBindings first attaches
        // them.
        mCallback3 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setItem((CropImageFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CropImageFragment Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 1 marks the fragment change, but no view depends on it, so the rebind requested
            // below changes nothing on screen.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and styles do not depend on mItem, so this block runs only after
        // invalidateAll.
        if ((dirtyFlags & 2L) != 0) {
            ViewBindingAdapterKt.setBindingCallback(this.divider, this.mCallback3);
            ViewBindingAdapterKt.setBindingCallback(this.mboundView3, this.mCallback4);
            TextStyleKt.applyH4BodyLargeBold(this.mboundView3, true);
            TextStyleKt.applyH3HeadlineMedium(this.label, true);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // mItem is read at click time, so a click before setItem, or after setItem(null), does
        // nothing.
        CropImageFragment item = mItem;
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // The cases match the numbers given to the listeners: 1 for mCallback3 on the divider
            // view and 2 for mCallback4 on mboundView3. Any other sourceId is ignored.
            switch(sourceId) {
                case 1: {
                    item.cancelCrop();
                    break;
                }
                case 2: {
                    item.triggerCrop();
                    break;
                }
            }
        }
    }
}
